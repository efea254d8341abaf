/*
 * Binds ActionCard items into a horizontal row of cards, sizing and spacing each card by its
 * position and loading its image with Glide. onCreateViewHolder reads the display width and hands
 * it to ItemCardViewHolder. onBindViewHolder then reads that width, the holder's margin and
 * image-size values and the item list to lay out and fill the card. Click handling is one
 * RxBinding stream per holder, tracked in clickDisposables so that each rebind replaces the
 * earlier subscription.
 */
package app.actioncard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.ActionCardClickHandler
import app.components.R
import app.compat.resizeImageUrl
import app.rx.disposeWith
import com.jakewharton.rxbinding4.view.clicks
import app.views.bindText as setChildText
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.android.material.card.MaterialCardView
import com.peldarex.android.core.common.entity.component.ActionCard
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.Disposable
import app.holders.CardClickConsumer
import app.holders.ItemCardViewHolder
import app.callbacks3.DiffAdapter
import category.itemdetails.ItemsChangeObserver

/**
 * Horizontal Action Card Adapter
 */
class ActionCardAdapter(
    private val onClick: ActionCardClickHandler
) : DiffAdapter(), ActionCardItems {

    /**
     * Assignments go through the ItemsChangeObserver delegate, which is given this adapter;
     * getItemCount and every bind read the current list.
     */
    override var items: List<ActionCard> by ItemsChangeObserver(this)

    /**
     * Keyed by holder, so a recycled holder has at most one live click subscription at a time.
     */
    private val clickDisposables = mutableMapOf<RecyclerView.ViewHolder, Disposable>()

    override fun getItemCount() = items.count()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardHolder = holder as ItemCardViewHolder

        // Every item must be ActionCard.DefaultItem; any other subtype throws ClassCastException
        // here.
        val element = items[position] as ActionCard.DefaultItem
        val isFirst = position == 0
        val isLast = position == itemCount -1
        val isOnlyItem = items.size == 1

        val binding = cardHolder.binding
        val card: View = binding.card as MaterialCardView
        val params = card.layoutParams as FrameLayout.LayoutParams
        // Outer edges get edgeMargin and gaps between cards get innerMargin. With three items,
        // position 0 gets edge on the left and inner on the right, and position 2 gets inner on
        // the left and edge on the right. A lone item gets edge on both sides.
        params.leftMargin = if (isFirst) cardHolder.edgeMargin.value else cardHolder.innerMargin.value
        params.rightMargin = if (isLast) cardHolder.edgeMargin.value else cardHolder.innerMargin.value
        // Reassigning layoutParams makes the view pick up the changed margins.
        card.layoutParams = params
        val cardView = binding.card as MaterialCardView
        val screenWidth = cardHolder.screenWidth
        // A single card stretches to the width between the two edge margins, e.g. 1080 - 2 * 48 =
        // 984 px. Otherwise each card is at least 85% of the width, which is 918 px on a 1080 px
        // screen.
        if (isOnlyItem) {
            cardView.minimumWidth = screenWidth - cardHolder.edgeMargin.value * 2
        } else {
            cardView.minimumWidth = (screenWidth * 0.85).toInt()
        }
        // A new click subscription is made on every bind, replacing the holder's previous one. It
        // is tied to the context only when that context is a LifecycleOwner.
        val owner = cardView.context as? LifecycleOwner
        clickDisposables.remove(holder)?.dispose()
        // throttleFirst passes the first click and drops any others within the next 2000 ms, so a
        // double tap reaches CardClickConsumer once.
        val disposable = cardView.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(CardClickConsumer(cardView, cardHolder, element, position, 0))
        disposable.disposeWith(owner)
        clickDisposables[holder] = disposable
        // A null title or subtitle is passed as an empty string rather than as null.
        setChildText(R.id.title, cardHolder.itemView, element.title ?: "")
        setChildText(R.id.subtitle, cardHolder.itemView, element.subTitle ?: "")
        val mediaItem = element.asset.mediaItem
        val image = binding.image as ImageView
        // Without a media item the drawable is cleared, so a recycled card shows no image left
        // over from an earlier item.
        if (mediaItem == null) {
            image.setImageDrawable(null)
        } else {
            val url = mediaItem.url
            // Asks resizeImageUrl for a square image of imageSize by imageSize before Glide loads
            // it center-cropped.
            val imageUrl = resizeImageUrl(cardHolder.imageSize.value, cardHolder.imageSize.value, url)
            (Glide.with(cardHolder.itemView.context).load(imageUrl).centerCrop() as RequestBuilder<*>).into(image)
        }
        cardHolder.itemView.tag = element
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Width in pixels of the current display, passed to the holder as screenWidth and used at
        // bind time for minimumWidth.
        val widthPixels = parent.context.resources.displayMetrics.widthPixels
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.component_action_needed_card_view_holder, parent, false) as View
        return ItemCardViewHolder(
            screenWidth = widthPixels,
            onClick = onClick,
            view = view
        )
    }

}
