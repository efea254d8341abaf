package app.imageload

import android.widget.Filter
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent
import multiselect.SelectableItemAdapter

/**
 * The search filter of a multi-select list: keeps the entries of allItems whose label contains the
 * query, ignoring case, and shows them as itemsFiltered. An empty query shows every entry.
 */
class CarPropertyRepository(private val adapter: SelectableItemAdapter) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val query = constraint?.toString()?.trim().orEmpty()
        val items = adapter.allItems
        val filtered = if (query.isEmpty()) items else items.filter { it.label.contains(query, ignoreCase = true) }
        return FilterResults().apply {
            values = filtered
            count = filtered.size
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        adapter.itemsFiltered = (results?.values as List<SingleItemContent>?) ?: adapter.allItems
    }
}
