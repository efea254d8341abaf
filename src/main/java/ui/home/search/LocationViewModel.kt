/*
 * Keeps the manually chosen location and the coordinates copied from it, and either passes that
 * location to the location provider or fires a permission request. Construction subscribes to the
 * repository's location stream until onCleared disposes it, while updateLocation reads the same
 * stream synchronously when no location is cached. Both observables are the private signals
 * themselves.
 */
package ui.home.search

import androidx.lifecycle.ViewModel
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import app.dispatch.ActionDispatcher
import app.resources2.LocationProvider
import app.resources5.LocationMapper
import app.resources5.LocationRepository
import com.peldarex.android.core.common.entity.PeldarexGeoPosition
import com.peldarex.android.core.common.entity.settings.Location
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.livedata.events.SingleLiveEvent
import callbacks.LocationCallbacks
import java.util.concurrent.TimeUnit

class LocationViewModel(
    val manualLocationRepository: LocationRepository,
    private val schedulerProvider: SchedulerProvider,
    val locationManager: LocationProvider
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    var manualLocation: Location? = null
    /**
     * Stay 0.0 until updateLocation takes the path with a manual location, which copies its
     * coordinates here.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    private val permissionRequestSignal = SingleLiveEvent<Unit>()
    val permissionRequestObservable = permissionRequestSignal
    private val locationSignal = SingleLiveEvent<Unit>()
    val locationObservable = locationSignal

    init {
        observeManualLocation()
    }

    /**
     * True only when a manual location exists and neither coordinate is exactly 0.0; for example
     * (0.0, 12.5) counts as no coordinates.
     */
    fun hasCoordinates(): Boolean {
        return manualLocation != null &&
                manualLocation?.coordinate?.latitude != 0.0 &&
                manualLocation?.coordinate?.longitude != 0.0
    }

    /**
     * Repeats are dropped, and each value is mapped and delivered on the io scheduler. Errors are
     * swallowed, and after one the stream ends. The scheduler provider must be an
     * IoSchedulerProvider, or the cast throws during construction.
     */
    private fun observeManualLocation() {
        val manualLocationDisposable = manualLocationRepository.locationSubject
            .distinctUntilChanged()
            .map(LocationMapper(manualLocationRepository, 1))
            .observeOn((schedulerProvider as IoSchedulerProvider).ioScheduler)
            .subscribe(ActionDispatcher(this, 19), ThrowableIgnoringConsumer)
        compositeDisposable.add(manualLocationDisposable)
    }

    fun updateLocation(hasExistingLocation: Boolean) {
        if (manualLocation == null) {
            // Blocks the calling thread until the stream emits, then caches the result so later
            // calls skip the wait.
            manualLocation = manualLocationRepository.locationSubject
                .distinctUntilChanged()
                .map(LocationMapper(manualLocationRepository, 1))
                .blockingFirst()
        }
        // With false and coordinates (48.1, 11.6), the coordinates are copied and pushed to the
        // provider; with true they are only copied; with false and no coordinates, the permission
        // request fires.
        val shouldRequest = hasExistingLocation || hasCoordinates()
        if (shouldRequest) {
            if (manualLocation != null) {
                val loc = manualLocation!!
                latitude = loc.coordinate.latitude
                longitude = loc.coordinate.longitude
                val shouldSet = hasExistingLocation
                if (!shouldSet) {
                    locationManager.setManualLocation(
                        PeldarexGeoPosition(loc.coordinate.latitude, loc.coordinate.longitude),
                        loc.primaryLine,
                        loc.secondaryLine
                    )
                }
            }
        } else {
            permissionRequestSignal.setValue(null)
        }
    }

    /**
     * Asks the device for its position and waits up to 8 s: [onReady] runs once it is known; without one the
     * place picker opens (locationObservable).
     */
    fun requestDevicePosition(onReady: () -> Unit) {
        locationManager.refresh()
        locationManager.requestLocation(object : LocationCallbacks {
            // The fix itself is not passed on; onReady takes no arguments.
            override fun onLocationChanged(location: android.location.Location) = onReady()

            override fun onLocationUnavailable() = locationSignal.setValue(null)
        }, 8, TimeUnit.SECONDS)
    }

    override fun onCleared() {
        // Ends the repository subscription so no further values reach this view model after it is
        // cleared.
        compositeDisposable.dispose()
        super.onCleared()
    }
}
