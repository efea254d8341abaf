/*
 * Handles clicks on the car properties fragment, with kind choosing the action. Kind 0 opens the
 * licence plate input screen for a result. Kind 1 shows the brand and model bottom sheet. Any
 * other kind hides the keyboard and shows the colour bottom sheet. Each action reads the current
 * details from the fragment's view model to prefill its target, and the sheets get the fragment's
 * callbacks.
 */
package app.factory

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import app.compat.ViewUtils2
import com.peldarex.android.core.common.color.ColorBottomSheet
import com.peldarex.android.core.common.entity.CarModel
import com.peldarex.android.feature.listing.car.CarBrandAndModelBottomSheet
import com.peldarex.android.feature.listing.car.CarPropertiesFragment
import com.peldarex.android.feature.listing.car.LicencePlateInputActivity
import io.reactivex.rxjava3.functions.Consumer

internal class CarPropertiesClickListener(
    private val view: View,
    private val fragment: CarPropertiesFragment,
    private val kind: Int,
) : Consumer<Any> {

    override fun accept(event: Any) {
        fragment.run {
            when (kind) {
                0 -> {
                    val intent = Intent(context, LicencePlateInputActivity::class.java)
                    val currentDetails = viewModel.details.value
                    currentDetails?.let {
                        // The extra is added only when details exist. A null plate tag is sent as
                        // an empty string.
                        intent.putExtra(
                            "EXTRA_LICENCE_PLATE",
                            it.licencePlate.tag as String? ?: "",
                        )
                    }
                    resultLauncher.launch(intent)
                    binding.licencePlateHolder.secondView.visibility = View.GONE
                }

                1 -> {
                    val manufacturerId: String?

                    val currentDetails = viewModel.details.value
                    val model = currentDetails?.model

                    val car = model?.tag as CarModel?

                    if (currentDetails != null && model != null && car != null) {
                        // The prefill term is the brand and model joined by a space and trimmed.
                        // For example, brand "X" with an empty model gives "X". Without a selected
                        // model it stays null.
                        manufacturerId = (car.brand + " " + car.model).trim()
                    } else {
                        manufacturerId = null
                    }

                    // Passes on the fragment's suggestion context. This falls back to an empty
                    // string when the arguments or the key are missing.
                    val context = arguments?.getString(
                        "arg_suggestion_context",
                        "",
                        ) ?: ""
                    val bottomSheet = CarBrandAndModelBottomSheet().apply {
                        arguments = bundleOf(
                            "extra_prefill_term" to manufacturerId,
                            "extra_tracking_source" to "item",
                            "extra_tracking_action" to "create",
                            "arg_suggestion_context" to context,
                        )
                        suggestionHelper = updateCallback
                    }
                    bottomSheet.show(childFragmentManager, "CAR_BRAND_BOTTOM_SHEET")
                }

                else -> {
                    activity?.let { ViewUtils2.hideKeyboard(it, it.currentFocus) }
                    val currentDetails = viewModel.details.value
                    val colorId = currentDetails?.colorId
                    // The current colour is the colorId tag read as a string. It is null when the
                    // details or colorId are absent.
                    val selectedColor = if (currentDetails != null && colorId != null)
                        colorId.tag as String?
                    else
                        null
                    val listener = selectionCallback
                    val dialog = actionProvider
                    val bottomSheet = ColorBottomSheet().apply {
                        arguments = bundleOf(
                            "COLOR_SELECTED" to selectedColor,
                        )
                        tracker = listener
                        colorDialogListener = dialog
                    }
                    // Both sheets are shown on the child fragment manager under fixed tags.
                    bottomSheet.show(childFragmentManager, "COLOR_BOTTOM_SHEET")
                }
            }
        }
    }
}
