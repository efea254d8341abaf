/*
 * Shows a list of action cards in a RecyclerView. onListReceived replaces the list kept by an
 * ItemsChangeObserver delegate, and getItemCount and onBindViewHolder read that list. Every holder
 * is built with the same fixed view type.
 */
package app.actioncard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.DiffAdapter
import app.holders.ActionCardViewHolder
import app.ui.list2.ActionCardClickHandler
import app.utils.ErrorUtils
import category.itemdetails.ItemsChangeObserver
import com.peldarex.android.core.common.entity.component.ActionCard

class ItemCardAdapter(
    private val clickListener: ActionCardClickHandler,
    private val longClickListener: ActionCardClickHandler,
    private val viewType: Int,
) : DiffAdapter(), ListCallback {

    private var items: List<ActionCard> by ItemsChangeObserver(this)

    override fun getItemCount(): Int = items.size

    @Suppress("UNCHECKED_CAST")
    override fun onListReceived(actionCards: MutableList<Any?>) {
        // The unchecked cast does not look at the elements, so an element of the wrong type fails
        // only later, when its row is bound.
        items = actionCards as List<ActionCard>
    }

    /**
     * Both casts throw ClassCastException unless the holder is an ActionCardViewHolder and the
     * entry at position is an ActionCard.ItemCard.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ActionCardViewHolder).bind(items[position] as ActionCard.ItemCard, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passes the constructor's viewType rather than the parameter, so every row gets the same
        // kind of holder.
        return ErrorUtils.createViewHolder(parent, clickListener, longClickListener, this.viewType)
    }
}
