/*
 * Shows a SelectListComponentContent in a RecyclerView, one row per contentItems entry, with the
 * row at selectedIndex bound as selected. The content's viewHolderLayout picks both the layout to
 * inflate and the holder class, so all rows of one list use the same kind of holder. Each holder
 * gets a click handler built from this adapter, and onItemClick starts as a ListingCallback until
 * a caller such as SelectListCallback replaces it.
 */
package app.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listing.ListingCallback
import app.resources3.LayoutIds
import app.ui.list2.ResultHandler
import com.peldarex.android.core.customviews.selectlist.SelectListBottomSheet
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent
import ui.obritor.holders.CheckboxItemViewHolder
import ui.obritor.holders.CheckboxSubtitleViewHolder
import ui.obritor.holders.ImageItemViewHolder
import ui.obritor.holders.SingleItemListener
import ui.obritor.holders.SubtitleImageViewHolder
import ui.obritor.holders.TitleOnlyViewHolder

class SelectListAdapter(
    private val content: SelectListComponentContent,
    private val selectedIndex: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** For the sheet: the list its view model shows, with the sheet's selected row. */
    constructor(sheet: SelectListBottomSheet) : this(
        sheet.viewModel.errorLiveData.value as SelectListComponentContent,
        sheet.viewModel.selectedIndex
    )

    /**
     * The content's own list is shared, not copied, so the row count and bound rows follow that
     * list.
     */
    val items: ArrayList<*> = content.contentItems
    /**
     * Replaceable click target; SelectListCallback sets it to its own kind-1 branch for each
     * adapter it installs.
     */
    @Suppress("UNCHECKED_CAST")
    var onItemClick: (Any) -> Unit = ListingCallback(28) as (Any) -> Unit

    override fun getItemCount(): Int = items.size

    /**
     * The holder must implement SingleItemListener and the item must be a SingleItemContent, or
     * the casts throw ClassCastException. Only the position equal to selectedIndex is bound as
     * selected, so an index of -1 or one past the end marks no row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SingleItemListener).onItemSelectionChanged(items[position] as SingleItemContent, selectedIndex == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Rows are inflated with attachToRoot false because RecyclerView attaches the view itself.
        return LayoutInflater.from(parent.context).inflate(content.viewHolderLayout, parent, false).let {
            @Suppress("UNCHECKED_CAST")
            val clickHandler = ResultHandler(
                this@SelectListAdapter,
                10
            ) as (Int) -> Unit
            // Any layout other than the four listed falls back to TitleOnlyViewHolder, so every
            // layout id maps to exactly one holder class.
            when (content.viewHolderLayout) {
                LayoutIds.list_item_select_with_subtitle -> SubtitleImageViewHolder(
                    it,
                    clickHandler
                )
                LayoutIds.list_item_select_title_only -> ImageItemViewHolder(
                    it,
                    clickHandler
                )
                LayoutIds.list_item_checkbox_with_subtitle -> CheckboxSubtitleViewHolder(
                    it,
                    clickHandler
                )
                LayoutIds.list_item_checkbox_title_only -> CheckboxItemViewHolder(
                    it,
                    clickHandler
                )
                else -> TitleOnlyViewHolder(it, clickHandler)
            }
        }
    }
}
