/*
 * Shows a location in PointOfSaleFragment from whatever value is observed, and mode decides how
 * that value is read. Mode 0 expects a StatusResult holding a list of Location, and any other mode
 * expects a Location itself; a value of another type throws ClassCastException.
 */
package app.location.pos

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.feature.listing.location.PointOfSaleFragment

class LocationStateObserver(
    val fragment: PointOfSaleFragment,
    val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                val locationResult = result as StatusResult<*>
                val location = locationResult.state
                when (location) {
                    // Loading and error states leave the shown location unchanged.
                    LoadState.LOADING, LoadState.ERROR -> { /* no-op */ }

                    LoadState.SUCCESS -> {
                        @Suppress("UNCHECKED_CAST")
                        val data = locationResult.data as List<Location>? ?: return
                        // The first location flagged default is shown; with a null list or no
                        // default entry, nothing is shown.
                        val defaultLocation = data.find { it.default }
                        if (defaultLocation == null) return

                        fragment.showLocation(defaultLocation)
                    }
                }
            }

            else -> {
                val userLocation = result as Location
                fragment.showLocation(userLocation)
            }
        }
    }
}
