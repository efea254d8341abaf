package app.core.feature.ui.tab.fragment.discover.quickfilter

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.R
import com.peldarex.android.ui.tab.fragment.discover.quickfilterbottomsheet.QuickFilterListBottomSheet
import com.peldarex.android.ui.tab.fragment.discover.quickfilterbottomsheet.QuickFilterListBottomSheet.Companion.getTitleView

/**
 * Shows each new state in the [sheet]: the filter's label as the title and its options in the
 * list. Nothing is shown while the sheet has no view.
 */
class QuickFilterObserver(private val sheet: QuickFilterListBottomSheet) : Observer<QuickFilterViewState> {

    override fun onChanged(value: QuickFilterViewState) {
        sheet.getTitleView()?.text = value.label
        (sheet.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as? QuickFilterAdapter)
            ?.setOptions(value.options, value.selectedFilterKey)
    }
}
