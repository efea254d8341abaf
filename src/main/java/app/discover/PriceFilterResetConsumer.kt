/*
 * Reacts to text changes in the price fields. Kind 0 hides the error text and clears the errors on
 * both input layouts, and any other kind reruns the sheet's price range check.
 */
package app.discover

import android.view.View
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.ui.tab.fragment.discover.PriceQuickFilterBottomSheet
import io.reactivex.rxjava3.functions.Consumer
import com.jakewharton.rxbinding4.widget.TextViewTextChangeEvent as TextChangeEvent

class PriceFilterResetConsumer(
  private val sheet: PriceQuickFilterBottomSheet,
  private val kind: Int
) : Consumer<TextChangeEvent> {

  override fun accept(value: TextChangeEvent) {
    when (kind) {
      // binding!! throws NullPointerException while the sheet has no binding.
      0 -> sheet.binding!!.apply {
        (errorText as TextView).visibility = View.GONE
        (topInputLayout as TextInputLayout).error = null
        (bottomInputLayout as TextInputLayout).error = null
      }
      else -> PriceQuickFilterBottomSheet.validatePriceRange(sheet)
    }
  }
}
