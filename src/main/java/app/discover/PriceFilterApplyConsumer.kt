/*
 * Handles the price sheet's buttons by kind. Kind 0 applies an IntMap filter with no bounds under
 * the sheet's request name and closes the sheet. Any other kind reads both price fields and checks
 * them, then either applies from/to bounds and closes the sheet or shows the sheet's price error.
 */
package app.discover

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.ui.tab.fragment.discover.PriceQuickFilterBottomSheet
import io.reactivex.rxjava3.functions.Consumer
import ui.home.search.FilterViewModel

class PriceFilterApplyConsumer(
  private val view: View,
  private val sheet: PriceQuickFilterBottomSheet,
  private val kind: Int
) : Consumer<Unit> {

  override fun accept(value: Unit) {
    when (kind) {
      0 -> {
        sheet.filterViewModel.run {
          val constraintBounds = mapOf<String, Int>()
          val filterValue = Filter.Value.IntMap(sheet.filterRequestName, constraintBounds)

          applyFilter(filterValue)
        }
        sheet.dismiss()
      }
      else -> {
        val binding = sheet.binding!!
        val topValueStr = (binding.sixthView as TextInputEditText).text.toString()
        val bottomValueStr = (binding.fourthView as TextInputEditText).text.toString()
        // Passes when the fourth view's number is at least the sixth's, or the fourth is empty;
        // e.g. 50 and 20 pass, 20 and 50 fail.
        if (sheet.priceViewModel.parseTrimmedDouble(bottomValueStr) >= sheet.priceViewModel.parseTrimmedDouble(topValueStr) || bottomValueStr.isEmpty()) {
          // toInt drops any fraction, so 19.99 becomes 19.
          val topValue = sheet.priceViewModel.parseTrimmedDouble(topValueStr).toInt()
          val bottomValue = sheet.priceViewModel.parseTrimmedDouble(bottomValueStr).toInt()
          val constraintBounds = mutableMapOf<String, Int>()
          // A bound below zero is left out of the map; the sixth view's value goes under from, the
          // fourth's under to.
          if (topValue >= 0) {
            constraintBounds["from"] = topValue
          }
          if (bottomValue >= 0) {
            constraintBounds["to"] = bottomValue
          }
          sheet.filterViewModel.run {
            val filterValue = Filter.Value.IntMap(sheet.filterRequestName, constraintBounds)
            applyFilter(filterValue)
          }
          sheet.dismiss()
        } else sheet.showPriceError()
      }
    }
  }
}
