package ui.home.search

import androidx.lifecycle.ViewModel
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData

/** The filters chosen on the main screen, kept across its tabs. */
class FilterStateViewModel : ViewModel() {
    val filterState = FilterState()

    class FilterState {
        var filterData = PeldarexFilterData()
            private set

        /** Drops every chosen filter. */
        fun reset() {
            filterData = PeldarexFilterData()
        }
    }
}
