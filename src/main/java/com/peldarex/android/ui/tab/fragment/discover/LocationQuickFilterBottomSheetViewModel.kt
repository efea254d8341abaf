/*
 * Holds state for the location quick-filter sheet: the current location as an IapStoreState,
 * LiveData for radius and quick-filter values, and a table from list position to radius. The table
 * is built once in init from RADIUS_OPTIONS_KM. The coordinate getter first uses the loaded
 * location's coordinate, then the location manager's position if it is valid, and otherwise
 * returns (0.0, 0.0).
 */
package com.peldarex.android.ui.tab.fragment.discover

import android.util.SparseIntArray
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.entity.settings.Coordinate
import com.peldarex.elisa.core.entity.settings.Location
import state.IapStoreState
import app.resources2.LocationProvider as LocationManager
import app.ping.SettingsManager

class LocationQuickFilterBottomSheetViewModel
(val locationManager: LocationManager, val pingSettings: SettingsManager) : ViewModel() {


    val locationLiveData: MutableLiveData<IapStoreState<Location>>


    val radiusLiveData: MutableLiveData<*>


    val quickFilterLiveData: MutableLiveData<*>

    val radiusLabels: SparseIntArray

    // Falls back in order. First comes locationLiveData's data coordinate, which is skipped if the
    // value, its data or the coordinate is null. Next comes the manager's geo position, used only
    // when isValid is true. Last is a zero coordinate.
    val coordinate: Coordinate
        get() {
            val locationResource = locationLiveData.value
            if (locationResource != null) {
                val peldarexLocation = locationResource.data
                if (peldarexLocation != null) {
                    val locationCoordinate = peldarexLocation.coordinate
                    if (locationCoordinate != null) {
                        return locationCoordinate
                    }
                }
            }
            val peldarexGeoPosition = locationManager.getPeldarexGeoPosition()
            return if (peldarexGeoPosition.isValid) {
                Coordinate(peldarexGeoPosition.latitude, peldarexGeoPosition.longitude)
            } else Coordinate(0.0, 0.0)
        }

    init {
        this.locationLiveData = MutableLiveData<IapStoreState<Location>>()
        this.quickFilterLiveData = MutableLiveData<Any?>()
        this.radiusLiveData = MutableLiveData<Any?>()
        this.radiusLabels = SparseIntArray()
        // Maps each position to the array entry at that position. For example, position 0 gives 1,
        // position 6 gives 10, and position 17 (the last of 18 entries) gives -1.
        var counter = 0
        for (radius in RADIUS_OPTIONS_KM) {
            radiusLabels.put(counter, radius)
            counter = counter + 1
        }
    }

    companion object {

        val RADIUS_OPTIONS_KM = arrayOf(1, 2, 3, 4, 5, 7, 10, 15, 20, 30, 60, 100, 200, 300, 400, 500, 1000, -1)
    }
}
