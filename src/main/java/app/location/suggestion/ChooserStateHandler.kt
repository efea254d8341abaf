/*
 * Applies one kind of view-model emission to the location chooser activity, with the constructor's
 * i fixing which kind each instance expects. Cases 0 to 4 handle a chosen location, the first
 * location load, a later location load, search suggestions and a save result. Case 5 handles
 * preset label config, case 6 a nullable selection, and the rest handles raw search text. Each
 * case casts the untyped argument to its own type, so pairing an instance with the wrong stream
 * throws ClassCastException. The generic casts check only the StatusResult class, not its data
 * type.
 */
package app.location.suggestion

import android.app.Activity
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.compat.setVisible
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources2.Dimens
import app.resources2.DrawableIds
import app.compat.isTrue
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.core.common.entity.settings.LocationPresetConfig
import com.peldarex.android.feature.location.chooselocation.ChooseYourLocationActivity

/**
 * activity state handler
 */
internal class ChooserStateHandler(val activity: ChooseYourLocationActivity, val i: Int) : (Any?) -> Unit {
    /**
     * The parameter name location holds whatever payload the chosen case expects, not only
     * locations.
     */
    override fun invoke(location: Any?) {
        when (i) {
            // A picked location collapses the sheet and is posted to selectedLocation. postValue
            // delivers it on the main thread later, not before this call returns.
            0 -> @Suppress("UNCHECKED_CAST")
            (location as Location).let {
                BottomSheetBehavior.from(activity.binding.bottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED
                activity.viewModel.selectedLocation.postValue(location)
                val sydney = LatLng(location.coordinate.latitude, location.coordinate.longitude)
                // Zoom 16.5 is fixed for every picked location.
                activity.googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(sydney, 16.5F))
            }

            // First location load. SUCCESS and ERROR both end in addMapFragment, so the map
            // appears whether or not a location was found.
            1 -> @Suppress("UNCHECKED_CAST")
            (location as StatusResult<Location>).let { res ->
                when (res.state) {
                    LoadState.SUCCESS -> 
                        res.data.also { location ->
                            if (location != null) {
                                activity.loading(false)
                                activity.latLng = LatLng(location.coordinate.latitude, location.coordinate.longitude)
                                // Only a location with a non-blank primary or secondary line
                                // becomes lastLocation and fills the text fields. Its coordinates
                                // still set latLng in either case.
                                if (!location.primaryLine.isBlank() ||
                                    !location.secondaryLine.isBlank()
                                ) {
                                    activity.viewModel.lastLocation = location
                                    activity.setUserTypeInLocationInformation(location)
                                }
                                activity.addMapFragment()
                            }
                        }

                    LoadState.LOADING -> activity.loading(true)

                    LoadState.ERROR -> {
                        activity.loading(false)
                        activity.showErrors(res.errors)
                        activity.showCouldNotFindLocation()
                        // On failure the map still opens, centred on this fixed fallback
                        // coordinate.
                        activity.latLng = LatLng(49.8430, 9.902056)
                        activity.addMapFragment()
                    }

                }
            }

            // A later location load that updates the stored location and the text fields but never
            // touches latLng or the map fragment. ERROR only reports and leaves the previous
            // lastLocation in place.
            2 -> @Suppress("UNCHECKED_CAST")
            (location as StatusResult<Location>).let { res ->
                when (res.state) {
                    LoadState.SUCCESS -> 
                        res.data.also { location ->
                            if (location != null) {
                                activity.loading(false)
                                activity.viewModel.lastLocation = location
                                activity.setUserTypeInLocationInformation(location)
                            }
                        }

                    LoadState.LOADING -> activity.loading(true)
                    LoadState.ERROR -> {
                        activity.loading(false)
                        activity.showErrors(res.errors)
                        activity.showCouldNotFindLocation()
                    }
                }
            }

            // Search suggestions replace the adapter's whole list, with a full refresh rather than
            // item-level change events.
            3 -> @Suppress("UNCHECKED_CAST")
            (location as StatusResult<List<LocationSuggestion>>).let { res ->
                when (res.state) {
                    LoadState.SUCCESS -> 
                        res.data.also {
                            if (it != null) {
                                activity.loading(false)
                                activity.viewAdapter.items = it
                                activity.viewAdapter.notifyDataSetChanged()
                                // An empty list shows the no-results header and body and uses the
                                // no-location peek height. A non-empty list hides them and uses
                                // the default peek. Both paths hide confirm, pin, pencil and the
                                // label views.
                                if (it.isEmpty()) {
                                    activity.binding.home.title.setVisible(true)
                                    activity.binding.home.infoIcon.setVisible(true)
                                    activity.binding.home.searchLocation.setVisible(true)
                                    activity.binding.home.noResultsHeader.setVisible(true)
                                    activity.binding.home.noResultsBody.setVisible(true)
                                    activity.binding.home.locationHeader.setVisible(false)
                                    activity.binding.divider.setVisible(false)
                                    activity.binding.let {
                                        it.confirmButton.setVisible(false)
                                    }
                                    activity.binding.home.pinIcon.setVisible(false)
                                    activity.binding.home.pencilIcon.setVisible(false)
                                    activity.binding.home.addLabelInformation.setVisible(false)
                                    activity.binding.home.locationSuggestionInformation.setVisible(false)
                                    BottomSheetBehavior.from(activity.binding.bottomSheet).setPeekHeight(
                                        activity.resources.getDimension(
                                            Dimens.location_peek_default_no_location
                                        ).toInt()
                                    )
                                } else {
                                    activity.binding.home.title.setVisible(true)
                                    activity.binding.home.infoIcon.setVisible(true)
                                    activity.binding.home.searchLocation.setVisible(true)
                                    activity.binding.home.noResultsHeader.setVisible(false)
                                    activity.binding.home.noResultsBody.setVisible(false)
                                    activity.binding.home.locationHeader.setVisible(false)
                                    activity.binding.divider.setVisible(false)
                                    activity.binding.let {
                                        it.confirmButton.setVisible(false)
                                    }
                                    activity.binding.home.pinIcon.setVisible(false)
                                    activity.binding.home.pencilIcon.setVisible(false)
                                    activity.binding.home.addLabelInformation.setVisible(false)
                                    activity.binding.home.locationSuggestionInformation.setVisible(false)
                                    BottomSheetBehavior.from(activity.binding.bottomSheet).setPeekHeight(
                                        activity.resources.getDimension(Dimens.location_peek_default).toInt()
                                    )
                                }
                            }
                        }

                    LoadState.LOADING -> activity.loading(true)
                    // A failed search keeps the previous suggestions on screen.
                    LoadState.ERROR -> {
                        activity.loading(false)
                        activity.showErrors(res.errors)
                    }
                }
            }

            // Result of saving the location. SUCCESS always finishes the activity.
            4 -> @Suppress("UNCHECKED_CAST")
            (location as StatusResult<Location>).let { res ->
                when (res.state) {
                    LoadState.SUCCESS -> {
                        activity.loading(false)
                        // When the extra_from_settings flag reads as true through isTrue, the
                        // activity closes without setting a result.
                        if (activity.intent.extras?.getBoolean("extra_from_settings").isTrue) {
                            activity.finish()
                        } else {
                            // Otherwise the caller receives RESULT_OK and the current
                            // selectedLocationView value under the key
                            // shp.chosen.location.address.
                            val resultIntent =
                                Intent().putExtras(
                                    bundleOf(
                                        "shp.chosen.location.address" to activity.viewModel.selectedLocationView.value
                                    )
                                )
                            activity.setResult(Activity.RESULT_OK, resultIntent)
                            activity.finish()
                        }
                    }

                    LoadState.LOADING -> activity.loading(true)
                    LoadState.ERROR -> {
                        activity.loading(false)
                        activity.showErrors(res.errors)
                    }
                }
            }

            // Preset config sets the four label icons and shows the OTHER label container unless
            // hideLabel is set.
            5 -> {
                val config = location as LocationPresetConfig
                val home = activity.binding.home
                home.selectLabelHome.setImageDrawable(ContextCompat.getDrawable(activity, config.drawableHome))
                home.selectLabelWork.setImageDrawable(ContextCompat.getDrawable(activity, config.drawableWork))
                home.selectLabelPartner.setImageDrawable(ContextCompat.getDrawable(activity, config.drawablePartner))
                home.selectLabelOther.setImageDrawable(ContextCompat.getDrawable(activity, config.drawableOther))
                home.otherLabelContainer.setVisible(!config.hideLabel)
                // The peek height depends on whether the OTHER icon is ic_label_other_selected: if
                // so it takes the preset-other height, otherwise the with-type height.
                BottomSheetBehavior.from(activity.binding.bottomSheet).setPeekHeight(
                    (if (DrawableIds.ic_label_other_selected == config.drawableOther)
                        activity.resources.getDimension(Dimens.location_peek_with_preset_other)
                    else
                        activity.resources.getDimension(Dimens.location_peek_with_type)).toInt()
                )
            }

            6 -> {
                location.let {
                    // Null disables confirm, since true.not() is false, and any non-null value
                    // enables it.
                    if (it == null) {
                        activity.binding.confirmButton.setEnabled(true.not())
                    } else {
                        activity.binding.confirmButton.setEnabled(true)
                    }
                }
            }
            else -> {
                // Raw search text; a non-String payload throws here.
                val userInput = location as String
                // Empty text clears the suggestions and returns the sheet to its default layout
                // and peek height.
                if (userInput.isEmpty()) {
                    activity.viewAdapter.items = listOf()
                    activity.viewAdapter.notifyDataSetChanged()
                    activity.binding.home.title.setVisible(true)
                    activity.binding.home.infoIcon.setVisible(true)
                    activity.binding.home.searchLocation.setVisible(true)
                    activity.binding.home.noResultsHeader.setVisible(false)
                    activity.binding.home.noResultsBody.setVisible(false)
                    activity.binding.home.locationHeader.setVisible(true)
                    activity.binding.divider.setVisible(false)
                    activity.binding.confirmButton.setVisible(false)
                    activity.binding.home.pinIcon.setVisible(false)
                    activity.binding.home.pencilIcon.setVisible(false)
                    activity.binding.home.addLabelInformation.setVisible(false)
                    activity.binding.home.locationSuggestionInformation.setVisible(false)
                    BottomSheetBehavior.from(activity.binding.bottomSheet)
                        .setPeekHeight(activity.resources.getDimension(Dimens.location_peek_default).toInt())
                } else {
                    // A query runs only from two characters up, so "a" does nothing and "ab"
                    // searches. The Int.MAX_VALUE bound leaves the length otherwise unlimited.
                    if (userInput.length in 2..Int.MAX_VALUE) activity.viewModel.searchQuery(userInput)
                }
            }
        }
    }
}
