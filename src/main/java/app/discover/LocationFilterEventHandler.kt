/*
 * Handles values given to a one-argument callback for the location quick-filter sheet, with the
 * type code deciding how the payload is read. Code 0 schedules a range redraw, 1 refreshes the
 * range label, 2 and every code above 3 react to load results, and 3 applies a picked location.
 * Every branch works by calling back into the sheet, mostly onLocationSelected, its handler or its
 * view models, so the sheet owns every resulting state change. Casting the payload to the wrong
 * type throws, and so does a null payload in the Int and Location branches.
 */
package app.discover

import android.util.TypedValue
import android.widget.TextView
import app.error.ui.ErrorDisplayMode
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources10.StringResources
import app.resources5.MessageBroadcasts
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.ui.tab.fragment.discover.LocationQuickFilterBottomSheet

class LocationFilterEventHandler(
    val sheet: LocationQuickFilterBottomSheet,
    val type: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?) {
        when (type) {
            0 -> {
                // The payload must be a non-null Int, and null throws a NullPointerException.
                val range = (obj as Int?)!!
                val runnable = sheet.navigator
                val handler = sheet.handler
                // Any redraw that is still pending is cancelled first, so when values arrive in
                // quick succession only the latest range is applied.
                if (runnable != null) {
                    handler.removeCallbacks(runnable)
                }
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this turns 160dp into pixels for the
                // screen's density: at a density of 2.0 that gives 320, and toInt drops any
                // fraction.
                val size = TypedValue.applyDimension(1, 160.0f, sheet.resources.displayMetrics).toInt()
                val colorResources = ColorResources(sheet, range, size)
                // The runnable is stored on the sheet before it is posted so that the next event
                // can remove it.
                sheet.navigator = colorResources
                handler.post(colorResources)
            }
            1 -> {
                val range = (obj as Int?)!!
                // The binding must exist, which means the sheet's view must still be alive.
                val binding = sheet.binding!!
                val value = sheet.locationFilterViewModel().intervalSelection.value
                // An interval selection of exactly -1 shows the everywhere text. A null selection
                // or any other value formats the range together with the distance unit, for
                // example 25 and the unit.
                val string = if (value != null && value == -1) {
                    sheet.resources.getString(StringResources.Everywhere)
                } else {
                    val resources = sheet.resources
                    val searchRangeFormat = StringResources.search_range_format
                    resources.getString(searchRangeFormat, range, sheet.locationFilterViewModel().pingSettings.distanceUnit)
                }
                (binding.rangeLabel as TextView).text = string
            }
            2 -> {
                val statusResult = obj as StatusResult<*>
                when (statusResult.state) {
                    // Loading and error states are ignored in this branch.
                    LoadState.LOADING, LoadState.ERROR -> Unit
                    LoadState.SUCCESS -> {
                        // A null list does nothing, and neither selection nor preset observation
                        // happens.
                        val locations = statusResult.data as List<Location>?
                        if (locations != null) {
                            // Last location flagged as default, otherwise the first one
                            var selected = locations.firstOrNull()
                            // The loop does not break, so a later default overrides an earlier
                            // one: with defaults at indexes 1 and 3, index 3 is chosen. With no
                            // default the first element stays selected.
                            for (location in locations) {
                                if (location.default) {
                                    selected = location
                                }
                            }
                            // selected is null only when the list is empty, and then the preset
                            // location is observed instead.
                            if (selected != null) {
                                sheet.onLocationSelected(selected)
                            } else {
                                sheet.locationSearchViewModelLazy.value.observePreset()
                            }
                        }
                    }
                }
            }
            3 -> {
                val location = (obj as Location?)!!
                sheet.onLocationSelected(location)
            }
            else -> {
                val statusResult = obj as StatusResult<*>
                when (statusResult.state) {
                    LoadState.LOADING -> Unit
                    LoadState.SUCCESS -> {
                        val location = statusResult.data as Location?
                        if (location != null) {
                            // A successful result with no location leaves the selection unchanged.
                            sheet.onLocationSelected(location)
                        }
                    }
                    LoadState.ERROR -> {
                        // Each error that is not marked Silent is first passed to the handler
                        // registered for its code.
                        val errors = statusResult.errors as List<PeldarexError>
                        for (peldarexError in errors) {
                            if (peldarexError.type != ErrorDisplayMode.Silent) {
                                sheet.handlerRegistry.getHandler(peldarexError.code).handle(peldarexError, sheet)
                            }
                        }
                        // Next only the non-retryable errors are kept, and among those the Silent
                        // ones show a toast with their display message. A silent but retryable
                        // error therefore gets neither a handler nor a toast.
                        val arrayList = ArrayList<PeldarexError>()
                        for (peldarexError in errors) {
                            if (!peldarexError.retryable) {
                                arrayList.add(peldarexError)
                            }
                        }
                        for (peldarexError in arrayList) {
                            if (peldarexError.type == ErrorDisplayMode.Silent) {
                                MessageBroadcasts.showFragmentToastText(sheet, peldarexError.getDisplayMessage(sheet.context))
                            }
                        }
                    }
                }
            }
        }
    }
}
