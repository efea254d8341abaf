package app.filter

import com.peldarex.android.core.common.entity.filter.PeldarexFilterData

/**
 * Told when the filter at a position changes, with the filter data that results.
 */
interface FilterChangeListener {
    fun onFilterChanged(position: Int, extraData: PeldarexFilterData)
}
