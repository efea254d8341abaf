package app.filter

import com.peldarex.android.core.common.entity.filter.PeldarexFilterData

/**
 * Reports the screen that a filter change leads to: applied filters of a category, or a selected
 * entry.
 */
interface FilterTracker {
    fun trackFilterApplied(categoryId: Int, extraData: PeldarexFilterData)

    fun trackSelection(id: Int)
}
