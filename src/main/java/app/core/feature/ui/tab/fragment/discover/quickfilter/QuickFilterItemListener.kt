package app.core.feature.ui.tab.fragment.discover.quickfilter

import com.peldarex.android.ui.tab.fragment.discover.quickfilterbottomsheet.QuickFilterListBottomSheet
import com.peldarex.android.ui.tab.fragment.discover.quickfilterbottomsheet.QuickFilterListBottomSheet.Companion.selectFilterOption
import com.peldarex.elisa.core.entity.filter.CustomFilter

/**
 * A tap on an option of the [sheet]'s list hands the option to the host and closes the sheet.
 */
class QuickFilterItemListener(private val sheet: QuickFilterListBottomSheet) {

    fun onOptionClicked(option: CustomFilter.Option) {
        sheet.selectFilterOption(option)
        sheet.dismiss()
    }
}
