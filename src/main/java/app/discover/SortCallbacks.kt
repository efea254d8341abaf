package app.discover

import com.peldarex.android.core.common.entity.filter.PeldarexSorting

/**
 * Parent of a DiscoverSortBottomSheet: receives the sorting the user picked.
 */
interface SortCallbacks {
    fun onSortingSelected(sorting: PeldarexSorting)
}
