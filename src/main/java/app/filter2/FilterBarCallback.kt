/*
 * Runs one of several actions chosen by kind when the object is created, casting the untyped param
 * to what that action expects. Kind 0 updates the brand and size selections. Kind 1 refreshes the
 * fragment's chip adapter. Kind 2 forwards a tapped Filter. Kinds 3 to 8 build a Filter.Value and
 * pass it to filterViewModel.applyFilter. Any other kind ignores param and sets initialLoad.
 */
package app.filter2

import androidx.recyclerview.widget.RecyclerView
import app.obritor.SelectedItemContent
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.filtering.FilterBarFragment

internal class FilterBarCallback(val fragment: FilterBarFragment, val kind: Int) : (Any?) -> Unit {
    public override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
               val filterDynamicContentItems = param as List<Int>
               // A list of [3, 5] sets selectedIndex to 3 and selectedIds to [3, 5]; an empty list
               // gives -1.
               fragment.brandsViewModel.selectedIndex = filterDynamicContentItems.firstOrNull() ?: -1
               fragment.sizesViewModel.selectedIds = filterDynamicContentItems
            }
            1 -> {
               // A null list leaves the adapter unchanged.
               val items = param as List<Filter>?
               if (items != null) {
                  // Chips with a None trigger are left out, then the bar redraws and scrolls back
                  // to the first chip; binding!! throws if the fragment's view is gone.
                  fragment.filterBarAdapter.items = items.filter { it.trigger != Filter.Trigger.None }
                  fragment.filterBarAdapter.notifyDataSetChanged()
                  (fragment.binding!!.firstView as RecyclerView).smoothScrollToPosition(0)
               }
            }
            2 -> {
               val filter = param as Filter
               fragment.onFilterBarItemClick2(filter)
            }
            3 -> {
               val ids = param as List<String>
               // Turns the id strings into a Filter.Value through the fragment's property mapper.
               val value = fragment.filterPropertyMapper.map(ids)
               fragment.filterViewModel.applyFilter(value)
            }
            4 -> {
               val id = param as String
               // Applies the id with an empty map.
               fragment.filterViewModel.applyFilter(
                  Filter.Value.StringMap(id, emptyMap()))
            }
            5 -> {
               val param = param as SelectedItemContent
               fragment.filterViewModel.applyFilter(fragment.filterOptionMapper.toFilterValue(param))
            }
            6 -> {
               val id = param as String
               fragment.filterViewModel.applyFilter(
                  Filter.Value.StringMap(id, emptyMap()))
            }
            7 -> {
               val ids = param as List<String>
               val value = fragment.filterPropertyMapper.map(ids)
               fragment.filterViewModel.applyFilter(value)
            }
            8 -> {
               val id = param as String
               fragment.filterViewModel.applyFilter(
                  Filter.Value.StringMap(id, emptyMap()))
            }
            else -> {
               // Kinds below 0 or above 8 end up here.
               fragment.filterViewModel.initialLoad = true
            }
        }
    }
}
