/*
 * Decides, for the main tab, between asking for location permission and using a stored location.
 * location starts as an empty Location, and a zero latitude or longitude counts as no location.
 * updateLocation either shows a permission dialog and fires permissionState, or copies the
 * coordinates into latitude and longitude and, when permission is missing, hands the stored
 * location to the location provider as a manual location.
 */
package com.peldarex.android.ui.tab

import A4.PermissionDialog
import app.compat.SchedulerProvider
import app.resources2.LocationProvider as LocationManager
import androidx.lifecycle.ViewModel
import com.peldarex.android.core.common.entity.PeldarexGeoPosition
import com.peldarex.elisa.core.entity.settings.Location
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.resources5.LocationRepository as ManualLocationRepository
import app.livedata.events.SingleLiveEvent as LiveEvent

class MainActivityLocationViewModel(
    val manualLocationRepository: ManualLocationRepository,
    val schedulerProvider: SchedulerProvider,
    val locationManager: LocationManager
) : ViewModel() {

    val disposables = CompositeDisposable()

    val permissionState = LiveEvent<Any?>()
    val permissionStateView = permissionState
    val locationState = LiveEvent<Any>()
    val locationStateView = locationState

    var latitude: Double = 0.0
    var longitude: Double = 0.0

    var location: Location =
        Location()


    fun hasLocation(): Boolean {
        // Both coordinates must be non-zero, so any point with latitude 0.0, such as one on the
        // equator, reads as no location.
        return location.coordinate.latitude != 0.0 && location.coordinate.longitude != 0.0
    }

    fun updateLocation(hasPermission: Boolean) {
        // The dialog appears only when there is neither permission nor a stored location.
        if (!hasPermission && !hasLocation()) {
            val permissionDialog = PermissionDialog.getInstance()
            permissionDialog.isCancelable = true
            permissionDialog.show()
            // Set with value=, so this must run on the main thread; null is the whole payload.
            permissionState.value = null
        } else {
            latitude = location.coordinate.latitude
            longitude = location.coordinate.longitude
            // With permission the coordinates are recorded, but the provider is left unchanged.
            if (hasPermission) {
                return
            }
            val currentPeldarexGeoPosition = PeldarexGeoPosition(
                location.coordinate.latitude,
                location.coordinate.longitude
            )
            val primaryLine = location.primaryLine
            val secondaryLine = location.secondaryLine
            locationManager.setManualLocation(
                currentPeldarexGeoPosition,
                primaryLine,
                secondaryLine
            )
        }
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
