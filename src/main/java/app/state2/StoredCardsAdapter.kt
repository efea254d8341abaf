/*
 * Lists stored cards in a RecyclerView. Calling submitList, or writing to cards directly, replaces
 * the whole list and redraws every row. onCreateViewHolder inflates a stored-card row into a
 * StoredCardViewHolder, and onBindViewHolder fills that row's mask, expiry, click stream and
 * variant icon from the card at its position.
 */
package app.state2

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.resources9.R
import app.rx.bind
import app.search.scroll.CardClickHandler
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.peldarex.android.core.common.entity.StoredCard
import com.jakewharton.rxbinding4.view.clicks
import viewbinding.ImageItemBinding
import java.util.concurrent.TimeUnit

class StoredCardsAdapter(
    private val onClick: (StoredCard) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var cards: List<StoredCard> = emptyList()

    /** Shows the given cards in place of the current ones. */
    fun submitList(list: List<StoredCard>) {
        cards = list
        // Redraws every row, because the old and new lists are never diffed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cards.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so this cast holds.
        holder as StoredCardViewHolder
        val card = cards[position]
        holder.binding.maskText.text = holder.binding.maskText.context.getString(
            R.string.settings_stored_card_mask,
            card.number
        )
        holder.binding.expiryText.text = holder.binding.expiryText.context.getString(
            R.string.settings_card_expiration,
            card.expiryMonth,
            card.expiryYear
        )

        // throttleFirst passes the first click and drops any others in the next 2000 ms, so a
        // quick double tap reaches the handler only once.
        holder.binding.cardView.clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe(CardClickHandler(holder.binding.cardView, 7, holder, card))
            .bind(holder.binding.cardView.context as? LifecycleOwner)

        // The icon is set only for mapped variants; otherwise the row's icon is cleared.
        StoredCardViewHolder.cardIcons[card.variant]?.let { holder.binding.cardIcon.setImageResource(it) }
            ?: holder.binding.cardIcon.setImageDrawable(null)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with attachToRoot false gives the row the parent's layout params without
        // adding it to the parent; the RecyclerView attaches the row itself.
        return StoredCardViewHolder(
            ImageItemBinding.bind((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.stored_card_row, parent, false)).root,
            onClick
        )
    }
}
