/*
 * Applies updates to the car brand and model sheet, with kind choosing what params holds. Kind 0
 * takes an array of suggestions and swaps a new CarBrandSuggestionAdapter into the list. Kind 1
 * takes a flag that shows or hides the empty-state text. Any other kind converts the picked
 * Suggestion to a car model, hands it to the sheet's suggestionHelper and then dismisses the
 * sheet.
 */
package app.factory

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources6.StringResources
import com.peldarex.android.core.common.entity.Suggestion
import com.peldarex.android.core.common.entity.toCarModel
import com.peldarex.android.feature.listing.car.CarBrandAndModelBottomSheet

class CarBrandSheetCallback(
    private val sheet: CarBrandAndModelBottomSheet,
    private val kind: Int
) : Function1<Any, Unit> {
    override fun invoke(params: Any) {
        when (kind) {
            0 -> {
                sheet.viewAdapter = CarBrandSuggestionAdapter(
                    params as Array<Suggestion>,
                    sheet.suggestionListener
                )
                (sheet.binding!!.fifthView as RecyclerView)
                    .swapAdapter(sheet.viewAdapter, false)
            }
            1 -> {
                // Only an exact Boolean true shows the message; false, null or any other value
                // hides it.
                if (params == true) {
                    sheet.binding!!.fourthView.visibility = View.VISIBLE
                    (sheet.binding!!.fourthView as TextView).text = when {
                        // Search text that is not blank picks the message. Only the first one
                        // embeds that text.
                        (sheet.binding!!.thirdView as EditText).text.isNotBlank() -> sheet.getString(
                            StringResources.no_suggestions_for_found,
                            (sheet.binding!!.thirdView as EditText).text
                        )
                        else -> sheet.getString(StringResources.start_to_get_suggestions)
                    }
                } else {
                    sheet.binding!!.fourthView.visibility = View.GONE
                }
            }
            else -> {
                sheet.run {
                    suggestionHelper
                        .invoke(viewModel.run { (params as Suggestion).toCarModel() })
                }
                // The helper gets the model before the sheet closes, and allowing state loss lets
                // the dismiss go through even after the sheet's state has been saved.
                sheet.dismissAllowingStateLoss()
            }
        }

    }
}
