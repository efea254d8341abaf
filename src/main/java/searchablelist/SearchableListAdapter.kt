/*
 * RecyclerView adapter that shows SingleItemContent rows in one layout chosen through layoutRes
 * and reports taps through onSelect. onCreateViewHolder maps that layout to a matching holder type
 * and falls back to TitleOnlyViewHolder. Assigning items goes through the ItemsChangeObserver
 * delegate, which receives this adapter. Binding hands each row's item to its holder with the
 * selected flag false.
 */
package searchablelist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.DiffAdapter
import app.resources3.LayoutIds
import category.itemdetails.ItemsChangeObserver
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent
import ui.obritor.holders.CheckboxItemViewHolder
import ui.obritor.holders.CheckboxSubtitleViewHolder
import ui.obritor.holders.ImageItemViewHolder
import ui.obritor.holders.SingleItemListener
import ui.obritor.holders.SubtitleImageViewHolder
import ui.obritor.holders.TitleOnlyViewHolder

class SearchableListAdapter : DiffAdapter() {
    /**
     * Read only when holders are created, and getItemViewType is not overridden. After a change,
     * recycled holders built with the earlier layout can still be reused, so set this before any
     * rows appear.
     */
    var layoutRes = LayoutIds.list_item_select_title_only

    var items: List<SingleItemContent> by ItemsChangeObserver(this)

    var onSelect: (SingleItemContent) -> Unit = {}

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SingleItemListener).onItemSelectionChanged(
            items[position],
            false
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(layoutRes, parent, false)
        // The holders report the row's position. The lambda reads onSelect when a row fires, so
        // reassigning onSelect later still reaches existing holders.
        val listener: (Int) -> Unit = { onSelect(items[it]) }
        // list_item_select_title_only maps to ImageItemViewHolder, not TitleOnlyViewHolder; only
        // layouts outside these four reach the fallback.
        return when (layoutRes) {
            LayoutIds.list_item_checkbox_title_only -> CheckboxItemViewHolder(
                view,
                listener,
            )

            LayoutIds.list_item_checkbox_with_subtitle -> CheckboxSubtitleViewHolder(
                view,
                listener,
            )

            LayoutIds.list_item_select_title_only -> ImageItemViewHolder(
                view,
                listener,
            )

            LayoutIds.list_item_select_with_subtitle -> SubtitleImageViewHolder(
                view,
                listener,
            )

            else -> TitleOnlyViewHolder(
                view,
                listener,
            )
        }
    }
}
