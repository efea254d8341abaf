/*
 * Serves as one callback for a housing details form, where the bindingType fixed at construction
 * decides what each invoke does with its untyped argument. Type 0 shows or hides the form by
 * category, and type 1 copies a TransferHousingDetails into the area and rooms views. Types 2 to 4
 * write edited area text, unit and room index back into the view model's housingDetails LiveData,
 * and any other type shows an area field error. Reading and writing meet in that LiveData, so each
 * write compares before it assigns.
 */
package app.housing

import android.view.View
import android.widget.LinearLayout
import app.listing.UnitEntry
import app.resources7.HousingPropertiesController as ClickAction
import app.ui.binding3.MultiLayoutBinding
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.item.TransferHousingDetails
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.feature.listing.ui.SliderView
import com.peldarex.android.feature.listing.ui.UnitValueView

class HousingBindingHandler(
    private val binding: ClickAction,
    private val bindingType: Int
) : (Any?) -> @kotlin.jvm.JvmSuppressWildcards Unit {

    override fun invoke(data: Any?) {
        when (bindingType) {
            0 -> {
                val bindingLayout = binding.binding as MultiLayoutBinding
                val category = data as Category?
                (bindingLayout.rootView as LinearLayout).visibility = if (category != null && category.isAHousingCategory()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            1 -> {
                val housingDetails = data as TransferHousingDetails?
                if (housingDetails != null) {
                    val bindingLayout = binding.binding as MultiLayoutBinding

                    // Area.
                    (bindingLayout.firstView as UnitValueView).apply {
                        value = (housingDetails.area.tag ?: "").toString()
                        // Unit.
                        (housingDetails.areaUnit.tag)?.let { current ->
                            val units = (binding.viewModel as TransferHousingViewModel).unitLabels
                                .map { entry ->
                                    UnitEntry(entry.value, "${entry.value}\u00B2", binding.lazyHint.value)
                                }
                            // Each unit label becomes an entry whose data is the label itself and
                            // whose display text adds a superscript two, so a label ft displays as
                            // ft². first needs a label equal to the current unit tag and throws
                            // NoSuchElementException when none matches.
                            setSelectedUnit(units.first { it.data == current })
                        }
                        if (housingDetails.area.isEnabled) setDefaultState() else setDisabledState()
                    }

                    // Rooms.
                    (bindingLayout.secondView as SliderView).apply {
                        (housingDetails.rooms.tag)?.let { current ->
                            if (housingDetails.rooms.tag == "-") {
                                // A dash tag puts the slider at position 0, ahead of every numeric
                                // count.
                                setSliderProgress(0)
                            } else {
                                // Numeric tags drop any plus sign and shift by one so that
                                // position 0 stays free for the dash: 3+ becomes 3 and then
                                // progress 4, and 1 gives progress 2. A tag that is still not a
                                // number throws NumberFormatException.
                                setSliderProgress(current.toString().replace("+", "").toInt() + 1)
                            }
                        }
                        if (housingDetails.rooms.isEnabled) setEnabledState() else setDisabledState()
                    }
                }
            }
            2 -> {
                val text = data as CharSequence
                (binding.viewModel as TransferHousingViewModel).apply {
                    val areaSize = text.toString()
                    val details = housingDetails.value ?: TransferHousingDetails()
                    // The same details object is changed in place and assigned again so that
                    // observers are notified. Skipping equal values keeps an unchanged edit from
                    // notifying them a second time.
                    if (details.area.tag != areaSize) {
                        details.area.tag = areaSize
                        housingDetails.value = details
                    }
                }
            }
            3 -> {
                val unit = data as UnitEntry
                (binding.viewModel as TransferHousingViewModel).apply {
                    val areaUnit = unit.data as String
                    val details = housingDetails.value ?: TransferHousingDetails()
                    if (details.areaUnit.tag != areaUnit) {
                        details.areaUnit.tag = areaUnit
                        housingDetails.value = details
                    }
                }
            }
            4 -> {
                val number = data as Int
                (binding.viewModel as TransferHousingViewModel).apply {
                    val details = housingDetails.value ?: TransferHousingDetails()
                    val roomCount = roomLabels[number]
                    if (details.rooms.tag != roomCount) {
                        details.rooms.tag = roomCount
                        housingDetails.value = details
                    }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val errors = data as List<PeldarexError>?
                if (errors != null) {
                    // Only an error for the field named area is shown, on the area view, and other
                    // errors are ignored here. A null list does nothing.
                    CommonUtils.findFieldError("area", errors)?.let { error ->
                        val view = (binding.binding as MultiLayoutBinding).firstView as UnitValueView
                        view.setError(error.getDisplayMessage(view.context))
                    }
                }
            }
        }
    }
}
