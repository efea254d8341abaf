/*
 * Turns one integer kind into many different callbacks for a CarPropertiesFragment screen.
 * `invoke` casts its argument to the type that kind expects and acts on the fragment's view
 * binding and view model. Kinds 0, 1 and 8 to 11, plus the else branch, write user choices and
 * input into `viewModel.details`. They either mutate the current TransferCarDetails in place or
 * create a fresh one, then set it back, except kind 0, which goes through `setColor`. Kind 2
 * renders details into the widgets, kinds 3 and 4 show and highlight field errors, kinds 5 and 6
 * switch between the plate section and the properties layout, and kind 7 wires the body type
 * picker. Most kinds dereference `fragment.binding!!`, so they throw if the binding is null.
 */
package app.factory

import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.listing.UnitEntry
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.location.pointofsale.DismissClickListener
import app.resources.SwitchingDialogClickListener
import app.resources6.ColorRes2
import app.resources6.Dimen
import app.resources6.DrawableIds
import app.resources6.StringResources
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.color.CarColor
import com.peldarex.android.core.common.entity.CarModel
import com.peldarex.android.core.common.entity.CarProperty
import com.peldarex.android.core.common.entity.item.TransferCarDetails
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.feature.listing.car.CarPropertiesFragment
import app.rx.bindDisposable
import java.util.concurrent.TimeUnit
import ui.BindingHelperKt

/**
 * `kind` decides which branch of `invoke` runs and therefore which runtime type `value` must have.
 * A mismatched type throws ClassCastException at the cast. Any kind outside 0 to 11 falls to the
 * else branch, which treats `value` as mileage text.
 */
class CarPropertiesCallback(
    val fragment: CarPropertiesFragment,
    val kind: Int
) : Function1<Any?, Unit> {
    /**
     * Works by side effect only and always returns Unit; the value passed in is never stored on
     * this object.
     */
    override fun invoke(value: Any?): Unit {
        when (kind) {
            0 -> { // selected colour - (CarColor) -> Unit
                val newColor = value as CarColor
                fragment.viewModel.setColor(newColor)
                // Focus is moved back to the colour field once the view model has the new colour.
                fragment.binding!!.colour.requestFocus()
            }
            1 -> { // selected model - (CarModel) -> Unit
                val newModel = value as CarModel
                val detailsData = fragment.viewModel.details
                // With no current details a new TransferCarDetails is created; otherwise the
                // existing instance is mutated in place and the same object is set again.
                val carDetails = detailsData.value ?: TransferCarDetails()
                carDetails.model.tag = newModel
                // Set without comparing against the old model, so every selection emits, unlike
                // kinds 8 to 11 and the else branch, which skip unchanged values.
                detailsData.setValue(carDetails)
                fragment.binding!!.brandAndModel.requestFocus()
            }
            2 -> { // car details - (TransferCarDetails?) -> Unit
                val details = value as TransferCarDetails?
                if (details != null) {
                    val binding = fragment.binding!!

                    // A tag of -1 leaves the slider untouched, while null is drawn as 0. For
                    // example, tag 4 sets progress 4, tag null sets 0 and tag -1 skips.
                    val seats = details.seats.tag as Int?
                    if (seats == null || seats != -1) {
                        // Publishing is switched off only around setSliderProgress, so this
                        // programmatic progress change is not published; it is switched back on
                        // right after.
                        binding.seatsSlider.shouldPublishProgressChange = false
                        val seatsVal = details.seats.tag as Int?
                        val seatsInt = if (seatsVal != null) seatsVal.toInt() else 0
                        binding.seatsSlider.setSliderProgress(seatsInt)
                        binding.seatsSlider.shouldPublishProgressChange = true
                    }
                    // Same rule as seats: -1 skips the slider and null becomes 0.
                    val doors = details.doors.tag as Int?
                    if (doors == null || doors != -1) {
                        binding.doorsSlider.shouldPublishProgressChange = false
                        val doorsVal = details.doors.tag as Int?
                        val doorsInt = if (doorsVal != null) doorsVal.toInt() else 0
                        binding.doorsSlider.setSliderProgress(doorsInt)
                        binding.doorsSlider.shouldPublishProgressChange = true
                    }
                    // Stricter than seats and doors: a null year is skipped as well as -1, so the
                    // input keeps whatever it showed before.
                    val year = details.year.tag as Int?
                    if (year != null && year != -1) {
                        binding.year.shouldPublishValueChange = false
                        binding.year.setInputValue(year.toString())
                        binding.year.shouldPublishValueChange = true
                    }
                    // Shown only when a model is set, as brand then model joined by one space,
                    // e.g. brand "A" and model "B" give "A B".
                    val carModel = details.model.tag as CarModel?
                    if (carModel != null) {
                        val label = fragment.getString(StringResources.brand_and_model)
                        val value = "${carModel.brand} ${carModel.model}"
                        val icon = DrawableIds.ic_arrow_down
                        binding.brandAndModel.setFilledState(label, value, icon)
                    }
                    val bodyType = details.bodyType.tag as CarProperty?
                    if (bodyType != null) {
                        val label = fragment.getString(StringResources.body_type)
                        val name = bodyType.name
                        // A property with a null name is shown filled with an empty value rather
                        // than falling back to the default state.
                        val value = name ?: ""
                        val icon = DrawableIds.ic_arrow_down
                        binding.bodyType.setFilledState(label, value, icon)
                    }
                    val transmission = details.transmissionType.tag as CarProperty?
                    if (transmission != null) {
                        val label = fragment.getString(StringResources.transmission)
                        val name = transmission.name
                        val value = name ?: ""
                        val icon = DrawableIds.ic_arrow_down
                        binding.transmission.setFilledState(label, value, icon)
                    }
                    val fuelType = details.fuelType.tag as CarProperty?
                    if (fuelType != null) {
                        val label = fragment.getString(StringResources.fuel_engine)
                        val name = fuelType.name
                        val value = name ?: ""
                        val icon = DrawableIds.ic_arrow_down
                        binding.fuelEngine.setFilledState(label, value, icon)
                    }
                    // A null or empty colour id resets the field to its default state. A non-empty
                    // one that parseCarColor cannot resolve (returns null) is still shown filled,
                    // with the "other" label.
                    val colorId = (details.colorId.tag as String?) ?: ""
                    if (colorId.isNotEmpty()) {
                        val label = fragment.getString(StringResources.color)
                        val carColor = CarColor.parseCarColor((details.colorId.tag as String?) ?: "")
                        val value = if (carColor != null) {
                            carColor.getLocalizedName(fragment.requireContext())
                        } else {
                            fragment.getString(StringResources.other)
                        }
                        val icon = DrawableIds.ic_arrow_down
                        binding.colour.setFilledState(label, value, icon)
                    } else {
                        // The default state receives the string resource id, not a resolved string
                        // as the filled state does.
                        val label = StringResources.color
                        val icon = DrawableIds.ic_arrow_down
                        binding.colour.setDefaultState(label, icon)
                    }
                    // The flag is cleared before either branch, so both the value and the blank
                    // reset are written without publishing. Tag 12000 shows "12000", while tag -1
                    // and null both show an empty field.
                    binding.mileage.shouldPublishValueChanged = false
                    val mileage = details.mileage.tag as Int?
                    if (mileage == null || mileage != -1) {
                        val mileage = details.mileage.tag as Int?
                        binding.mileage.value = mileage?.toString() ?: ""
                    } else {
                        binding.mileage.value = ""
                    }
                    binding.mileage.shouldPublishValueChanged = true
                    // The unit list is cast unchecked to List<UnitEntry>. When no entry's data
                    // equals the stored unit, targetUnitEntry stays null and null is passed to
                    // setSelectedUnit.
                    val mileageUnit = details.mileageUnit.tag as String?
                    if (mileageUnit != null) {
                        var targetUnitEntry: UnitEntry? = null
                        // first unit whose data matches the stored mileage unit
                        for (unitEntry in fragment.viewModel.propertyItemsLazy.value as List<UnitEntry>) {
                            val data = unitEntry.data
                            if (data != null && data.equals(mileageUnit)) {
                                targetUnitEntry = unitEntry
                                break
                            }
                        }
                        binding.mileage.shouldPublishUnitSelected = false
                        binding.mileage.setSelectedUnit(targetUnitEntry)
                        binding.mileage.shouldPublishUnitSelected = true
                    }
                    // The exposed detailsStatus is cast to MutableLiveData so it can be set. After
                    // rendering, it is marked as a successful load with value true.
                    val detailsStatus = fragment.viewModel.detailsStatus as MutableLiveData<StatusResult<Boolean>>
                    val status = StatusResult(LoadState.SUCCESS, true)
                    detailsStatus.setValue(status)
                    val licencePlateField = details.licencePlate
                    // licencePlate
                    binding.licencePlateHolder.licencePlateButton
                        .setEnabled(licencePlateField.isEnabled)
                    // Each widget follows its field's isEnabled flag. Year and mileage use
                    // setDefaultState as their enabled form; the others use setEnabledState.
                    if (details.seats.isEnabled) binding.seatsSlider.setEnabledState()
                    else binding.seatsSlider.setDisabledState()
                    if (details.doors.isEnabled) binding.doorsSlider.setEnabledState()
                    else binding.doorsSlider.setDisabledState()
                    if (details.year.isEnabled) binding.year.setDefaultState()
                    else binding.year.setDisabledState()
                    if (details.model.isEnabled) binding.brandAndModel.setEnabledState()
                    else binding.brandAndModel.setDisabledState()
                    if (details.bodyType.isEnabled) binding.bodyType.setEnabledState()
                    else binding.bodyType.setDisabledState()
                    if (details.transmissionType.isEnabled) binding.transmission.setEnabledState()
                    else binding.transmission.setDisabledState()
                    if (details.fuelType.isEnabled) binding.fuelEngine.setEnabledState()
                    else binding.fuelEngine.setDisabledState()
                    if (details.colorId.isEnabled) binding.colour.setEnabledState()
                    else binding.colour.setDisabledState()
                    if (details.mileage.isEnabled) binding.mileage.setDefaultState()
                    else binding.mileage.setDisabledState()
                    val licencePlateField2 = details.licencePlate
                    // The button text changes to the re-enter prompt only when a non-empty plate
                    // is stored; otherwise its current text is kept.
                    val plateNumber = licencePlateField2.tag as String?
                    if (plateNumber != null && !plateNumber.isEmpty()) {
                        binding.licencePlateHolder
                            .licencePlateButton
                            .setText(fragment.getString(StringResources.Reenter_licence_plate_number))
                    }
                }
            }
            3 -> { // field errors - (List<PeldarexError>?) -> Unit
                val errors = value as List<*>?
                if (errors != null) {
                    for (item in errors) {
                        val error = item as PeldarexError
                        val fieldId = error.invalidFieldId
                        // Errors without a field id are skipped, and ids not listed below are
                        // ignored. Any element that is not a PeldarexError throws at the cast above.
                        if (fieldId == null) continue
                        // Five brand and model ids all map to the brandAndModel field. "vrm"
                        // writes into the plate error text view and enlarges bottom padding.
                        // "year" and "mileage" put the message on their own widgets.
                        when (fieldId) {
                            "model_id", "make", "model", "make_model", "make_id" -> {
                                val label = fragment.getString(StringResources.brand_and_model)
                                val message = error.getDisplayMessage(fragment.context).toString()
                                val icon = DrawableIds.ic_arrow_down
                                fragment.binding!!.brandAndModel.setErrorState(label, message, icon)
                            }
                            "vrm" -> {
                                // The message is passed to setText as returned, without toString,
                                // unlike the other cases.
                                val message = error.getDisplayMessage(fragment.context)
                                fragment.setBottomPadding(Dimen.sell_screen_licence_plate_error_padding_bottom)
                                fragment.binding!!.licencePlateHolder.licencePlateErrorTextView.setText(message)
                                fragment.binding!!.licencePlateHolder.licencePlateErrorTextView.setVisibility(View.VISIBLE)
                            }
                            "year" -> {
                                val message = error.getDisplayMessage(fragment.context).toString()
                                fragment.binding!!.year.setErrorState(message)
                            }
                            "mileage" -> {
                                val message = error.getDisplayMessage(fragment.context).toString()
                                fragment.binding!!.mileage.setError(message)
                            }
                        }
                    }
                }
            }
            4 -> { // invalid field id - (String) -> Unit
                // Takes a single field id with the same mapping as kind 3, but only highlights the
                // widget. For "vrm" the error text view is highlighted, and unknown ids do
                // nothing. A null value throws at this cast.
                val fieldId = value as String
                when (fieldId) {
                    "model_id", "make", "model", "make_model", "make_id" -> {
                        BindingHelperKt.highlightField(fragment.binding!!.brandAndModel)
                    }
                    "vrm" -> {
                        BindingHelperKt.highlightField(fragment.binding!!.licencePlateHolder.licencePlateErrorTextView)
                    }
                    "year" -> {
                        BindingHelperKt.highlightField(fragment.binding!!.year)
                    }
                    "mileage" -> {
                        BindingHelperKt.highlightField(fragment.binding!!.mileage)
                    }
                }
            }
            5 -> { // licence plate lookup shown - (Boolean?) -> Unit
                // A non-null true shows only the plate section with its padding; false shows only
                // the properties layout and leaves padding unchanged.
                val enabled = value as Boolean?
                if (enabled != null) {
                    val enabledValue: Boolean = enabled
                    if (enabledValue) {
                        // Only one of the plate section and the properties layout shows. Bottom padding is changed
                        // only when the plate section is shown. A null value changes nothing.
                        fragment.setBottomPadding(Dimen.sell_screen_licence_plate_padding_bottom)
                        fragment.binding!!.licencePlateHolder.root.setVisibility(View.VISIBLE)
                        fragment.binding!!.carPropertiesHolder.setVisibility(View.GONE)
                    } else {
                        fragment.binding!!.carPropertiesHolder.setVisibility(View.VISIBLE)
                        fragment.binding!!.licencePlateHolder.root.setVisibility(View.GONE)
                    }
                }
            }
            6 -> { // details status - (StatusResult<Boolean>?) -> Unit
                val statusResult = value as StatusResult<*>?
                if (statusResult != null) {
                    val binding = fragment.binding!!
                    // Every state shows the properties layout with the same bottom padding; ERROR
                    // and the other states do nothing more. SUCCESS also disables the sliders,
                    // dropdowns and year, but not mileage, and shows the colour divider.
                    when (statusResult.state) {
                        LoadState.SUCCESS -> {
                            fragment.setBottomPadding(Dimen.sell_screen_licence_plate_with_properties_padding_bottom)
                            binding.carPropertiesHolder.setVisibility(View.VISIBLE)
                            binding.doorsSlider.setDisabledState()
                            binding.seatsSlider.setDisabledState()
                            binding.brandAndModel.setDisabledState()
                            binding.bodyType.setDisabledState()
                            binding.fuelEngine.setDisabledState()
                            binding.transmission.setDisabledState()
                            binding.colour.setDisabledState()
                            binding.colour.binding.divider.setVisibility(View.VISIBLE)
                            // The divider colour is resolved from the colour view's own context,
                            // so it follows that view's theme.
                            val dividerColor = ContextCompat.getColor(
                                binding.colour.getContext(),
                                ColorRes2.dark_green_25
                            )
                            binding.colour.binding.divider.setBackgroundColor(dividerColor)
                            binding.year.setDisabledState()
                        }
                        LoadState.ERROR -> {
                            fragment.setBottomPadding(Dimen.sell_screen_licence_plate_with_properties_padding_bottom)
                            binding.carPropertiesHolder.setVisibility(View.VISIBLE)
                        }
                        else -> {
                            fragment.setBottomPadding(Dimen.sell_screen_licence_plate_with_properties_padding_bottom)
                            binding.carPropertiesHolder.setVisibility(View.VISIBLE)
                        }
                    }
                }
            }
            7 -> { // body type options - (List<CarProperty>?) -> Unit
                val carProperties = value as List<CarProperty>?
                if (carProperties != null) {
                    val binding = fragment.binding!!
                    val context = binding.root.getContext()
                    // A new adapter and dialog are built for each non-null list, so the dialog
                    // shows the options from the latest emission.
                    val adapter = CarPropertyAdapter(context, carProperties)
                    val alertDialog = MaterialAlertDialogBuilder(binding.root.getContext())
                        .setTitle(fragment.getString(StringResources.choose_body_type))
                        .setAdapter(adapter, SwitchingDialogClickListener(11, fragment, adapter))
                        .setNegativeButton(StringResources.Cancel, DismissClickListener(17))
                        .create()
                    val bodyTypeView = binding.bodyType
                    // The subscription is tied to the fragment's view lifecycle.
                    val owner: LifecycleOwner = fragment.viewLifecycleOwner
                    // throttleFirst lets the first click through and drops any others for 2000 ms.
                    // For example, clicks at 0, 500 and 2100 ms open the dialog at 0 and 2100
                    // only.
                    val disposable = bodyTypeView.clicks()
                        .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                        .subscribe(
                            DialogShowListener(bodyTypeView, alertDialog, 0)
                        )
                    // Each emission adds another subscription to the body type view, since earlier
                    // ones are not disposed here.
                    bindDisposable(disposable, owner)
                    // Clickable is set only after the click subscription exists.
                    binding.bodyType.setClickable(true)
                }
            }
            8 -> { // seats slider progress - (Int) -> Unit
                val seats = value as Int
                // Same read-or-create step as kind 1; a missing details value yields a fresh
                // object that receives only the seat count.
                val carDetails = fragment.viewModel.details.value ?: TransferCarDetails()
                val currentSeats = carDetails.seats.tag as Int?
                // The value is written back only when it differs from the stored one. A null
                // stored value always differs. This avoids a redundant setValue and the extra
                // emission it would send to every observer of details.
                if (currentSeats == null || currentSeats != seats) {
                    carDetails.seats.tag = seats
                    fragment.viewModel.details.setValue(carDetails)
                }
            }
            9 -> { // doors slider progress - (Int) -> Unit
                // Same compare-then-set pattern as seats: the value is set back only when the
                // stored count is null or different.
                val doors = value as Int
                val carDetails = fragment.viewModel.details.value ?: TransferCarDetails()
                val currentDoors = carDetails.doors.tag as Int?
                if (currentDoors == null || currentDoors != doors) {
                    carDetails.doors.tag = doors
                    fragment.viewModel.details.setValue(carDetails)
                }
            }
            10 -> { // year input - (String) -> Unit
                val text = value as String
                // Text that does not parse as an Int is ignored, e.g. "abc" or "" change nothing,
                // while "12" is stored if it differs from the current tag.
                val year = text.toIntOrNull()
                if (year != null) {
                    val carDetails = fragment.viewModel.details.value ?: TransferCarDetails()
                    val currentYear = carDetails.year.tag as Int?
                    if (currentYear == null || currentYear != year) {
                        carDetails.year.tag = year
                        fragment.viewModel.details.setValue(carDetails)
                    }
                }
            }
            11 -> { // selected mileage unit - (UnitEntry) -> Unit
                val unitEntry = value as UnitEntry
                // The cast requires non-null String data; an entry with null data throws here.
                val data = unitEntry.data as String
                val carDetails = fragment.viewModel.details.value ?: TransferCarDetails()
                val currentValue = carDetails.mileageUnit.tag as String?
                if (currentValue != data) {
                    carDetails.mileageUnit.tag = data
                    fragment.viewModel.details.setValue(carDetails)
                }
            }
            else -> { // mileage input - (CharSequence) -> Unit
                val text = value as CharSequence
                // Parsing is strict: "12,000" yields null and is ignored, and so does
                // "3000000000", because it overflows Int. Nothing is written in either case,
                // leaving the previous mileage in details.
                val mileage = text.toString().toIntOrNull()
                if (mileage != null) {
                    val carDetailsEntered = fragment.viewModel.details.value ?: TransferCarDetails()
                    val currentMileageEntered = carDetailsEntered.mileage.tag as Int?
                    if (currentMileageEntered == null || currentMileageEntered != mileage) {
                        carDetailsEntered.mileage.tag = mileage
                        fragment.viewModel.details.setValue(carDetailsEntered)
                    }
                }
            }
        }
    }
}
