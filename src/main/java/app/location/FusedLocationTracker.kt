/*
 * Gets locations through the fused location provider for a LocationPresenter. stopUpdates replaces
 * any existing registration with a fresh request for one balanced-power update. startUpdates only
 * removes the registration, and requestUpdate delivers the cached last location if there is one.
 */
package app.location

import android.content.Context
import android.os.Looper
import app.resources2.LocationPresenter
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

class FusedLocationTracker(context: Context) : LocationPresenter(LocationPresenter.defaultCallbacks) {

    /**
     * Desired interval is 5 * 1000 = 5000 ms with no minimum spacing, but setMaxUpdates(1) ends
     * the request after the first location.
     */
    val request: LocationRequest = LocationRequest.Builder( /* intervalMillis = */5 * 1000)
        .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
        .setMinUpdateIntervalMillis( /* minUpdateIntervalMillis = */ 0)
        .setMaxUpdates(1)
        .build()

    val client: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * Declared after request and client because property initializers run in order, and the
     * callback reaches both through this tracker.
     */
    val callback: FusedLocationCallback = FusedLocationCallback(this, defaultCallbacks, context)

    override fun startUpdates() {
        client.removeLocationUpdates(callback)
    }

    override fun stopUpdates() {
        client.removeLocationUpdates(callback)
        client.requestLocationUpdates(request, callback, Looper.getMainLooper())
    }

    override fun requestUpdate() {
        // When the last location is null, nothing is delivered.
        client.lastLocation.addOnSuccessListener {
            (it?.also {
                listener.onLocation(it, "FusedLocationProviderClient")
            })
        }
    }

}
