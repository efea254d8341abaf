package app.core.feature.ui.tab.fragment.discover.quickfilter

import android.view.View
import com.peldarex.android.ui.tab.fragment.discover.quickfilterbottomsheet.QuickFilterListBottomSheet
import com.peldarex.android.ui.tab.fragment.discover.quickfilterbottomsheet.QuickFilterListBottomSheet.Companion.clearFilter
import io.reactivex.rxjava3.functions.Consumer

/**
 * A tap on the [sheet]'s clear button ([view]) has the host clear the filter and closes the sheet.
 */
class QuickFilterClickHandler(private val view: View, private val sheet: QuickFilterListBottomSheet) : Consumer<Unit> {

    override fun accept(click: Unit) {
        sheet.clearFilter()
        sheet.dismiss()
    }
}
