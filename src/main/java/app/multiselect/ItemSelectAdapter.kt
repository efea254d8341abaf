/*
 * Backs a selectable RecyclerView list. items supplies the rows, layoutRes picks one row layout
 * for every row, and selectedPositions holds the indices of checked rows. A full bind draws each
 * row with its current checked state. A partial bind carrying a SELECTED Bundle flips that
 * position in selectedPositions and redraws only its check state. Each view holder gets an (Int)
 * -> Unit callback that forwards to a ResultHandler bound to this adapter.
 */
package app.multiselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.profile.SelectorFunction
import app.resources3.LayoutIds
import app.ui.list2.ResultHandler
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent
import ui.obritor.holders.CheckboxItemViewHolder
import ui.obritor.holders.CheckboxSubtitleViewHolder
import ui.obritor.holders.ImageItemViewHolder
import ui.obritor.holders.SingleItemListener
import ui.obritor.holders.SubtitleImageViewHolder
import ui.obritor.holders.TitleOnlyViewHolder

class ItemSelectAdapter(
    val items: ArrayList<SingleItemContent>, val layoutRes: Int,
    val selectedPositions: ArrayList<Int>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This starts as SelectorFunction(1). SheetCallback replaces it with a callback that toggles
     * the item in the sheet's view model.
     */
    var onSelectionChanged: ((Any?) -> Any?)? = SelectorFunction(1)

    /**
     * For a full bind, the holder is told whether its position is currently in selectedPositions.
     */
    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder, i: Int
    ) {
        (viewHolder as SingleItemListener).onItemSelectionChanged(items.get(i), selectedPositions.contains(i))
    }

    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder, i: Int, list: MutableList<Any?>
    ) {
        // An empty payload list means a full rebind, so the two-argument overload handles it.
        if (list.isEmpty()) {
            onBindViewHolder(viewHolder, i)
            return
        }
        // Only the first payload is read, and it must be a Bundle or the cast throws.
        val bundle = list.get(0) as Bundle
        // a SELECTED payload toggles the selection of this position
        if (bundle.getBoolean("SELECTED")) {
            if (selectedPositions.contains(i)) {
                // Kotlin maps index removal to removeAt, so this removes the value i, not the
                // entry at index i. With [1, 3], a toggle at 3 leaves [1] and the row shows
                // unchecked. A toggle at 2 gives [1, 3, 2] and the row shows checked.
                selectedPositions.remove(i)
            } else {
                selectedPositions.add(i)
            }
            (viewHolder as SingleItemListener).onItemSelectionChanged(
                items.get(i),
                selectedPositions.contains(i)
            )
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(viewGroup.context)
        val inflate = from.inflate(layoutRes, viewGroup, false)
        val resultHandler = ResultHandler(this, 15)
        val handler: (Int) -> Unit = { resultHandler(it) }
        // Only the layout id chooses the holder type, and the viewType argument i is ignored. Any
        // layout not listed falls back to TitleOnlyViewHolder.
        val layout = layoutRes
        if (layout == LayoutIds.list_item_checkbox_title_only) {
            return CheckboxItemViewHolder(inflate, handler)
        }
        if (layout == LayoutIds.list_item_checkbox_with_subtitle) {
            return CheckboxSubtitleViewHolder(inflate, (handler))
        }
        if (layout == LayoutIds.list_item_select_title_only) {
            return ImageItemViewHolder(inflate, (handler))
        }
        return if (layout == LayoutIds.list_item_select_with_subtitle) {
            SubtitleImageViewHolder(inflate, (handler))
        } else TitleOnlyViewHolder(
            inflate, (handler)
        )
    }
}
