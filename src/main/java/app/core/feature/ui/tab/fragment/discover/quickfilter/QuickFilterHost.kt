package app.core.feature.ui.tab.fragment.discover.quickfilter

import com.peldarex.elisa.core.entity.filter.CustomFilter

/**
 * The activity that opens a quick filter list: it clears the filter or applies the chosen option.
 */
interface QuickFilterHost {

    fun onClearFilter(customFilter: CustomFilter?)

    fun onSelectFilterOption(customFilter: CustomFilter?, option: CustomFilter.Option)
}
