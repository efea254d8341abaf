package app.core.feature.ui.tab.fragment.discover.quickfilter

import com.peldarex.elisa.core.entity.filter.CustomFilter

/**
 * What the quick filter list shows: the filter's [label], its [options] and the key of the
 * option that is selected, if any.
 */
class QuickFilterViewState(
    var label: String = "",
    var options: List<CustomFilter.Option> = emptyList(),
    var selectedFilterKey: String? = null
)
