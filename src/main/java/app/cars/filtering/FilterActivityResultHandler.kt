/*
 * Handles the result of a picker screen launched from the car filter activity and writes the
 * picked value into that activity's filter. Type 0 is treated as a model pick; any other type is
 * treated as a colour pick. Only a RESULT_OK result changes anything. A model pick stores the
 * CarModel extra and refreshes the brand and model row. A colour pick stores the colours as
 * CarProperty values and mirrors them into the colour view holder.
 */
package app.cars.filtering

import android.app.Activity
import android.view.View
import app.resources10.StringResources
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import com.peldarex.android.cars.filtering.FilterCarsActivity
import com.peldarex.android.core.common.color.CarColor
import com.peldarex.android.core.common.entity.CarModel
import com.peldarex.android.core.common.entity.CarProperty

internal class FilterActivityResultHandler(
    private val activity: FilterCarsActivity,
    private val type: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (type == 0) {
            activity.run {
                if (result.resultCode == Activity.RESULT_OK) {
                    // A result with no data intent sets the model to null, which clears any
                    // earlier selection.
                    filter.carModel = result.data?.let {
                        IntentCompat.getParcelableExtra(it, "extra_selected_model", CarModel::class.java)
                    }
                    updateBrandAndModel()
                    binding.conditionFilter.root.requestFocus()
                }
            }
        } else {
            activity.run {
                if (result.resultCode == Activity.RESULT_OK) {
                    val list = result.data?.let {
                        IntentCompat.getParcelableArrayListExtra(it, "extra_selected_colors", CarColor::class.java)
                    } ?: emptyList()
                    // Each colour becomes a CarProperty built from its lowerCaseName, collected
                    // into a new ArrayList.
                    filter.selectedColors = ArrayList(list.map { CarProperty(it.lowerCaseName) })
                    colorFilterViewHolder.run {
                        state = filter.selectedColors
                        // An empty selection shows the "All" text and hides the clear button.
                        if (state.isEmpty()) {
                            target.colorsText.text = target.colorsText.resources.getString(StringResources.All)
                            target.clearButton.visibility = View.GONE
                        } else {
                            target.colorsText.text = joinColorNames()
                            target.clearButton.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
