/*
 * Receives fused location callbacks on behalf of FusedLocationTracker, using that tracker's
 * client, request and callback. When location becomes available, it re-registers the tracker's
 * callback on the main looper. A result that carries a location is passed to the listener,
 * announced by a local broadcast, and then ends the updates.
 */
package app.location

import android.content.Context
import android.content.Intent
import android.os.Looper
import app.resources5.MessageBroadcasts
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import location.LocationReceiver

class FusedLocationCallback(
    val owner: FusedLocationTracker,
    val listener: LocationReceiver,
    val context: Context
) : LocationCallback() {

    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
        super.onLocationAvailability(locationAvailability)
        if (locationAvailability.isLocationAvailable) {
            // Once location is available, request a new update
            owner.client.run {
                // Removing before requesting keeps the callback registered only once.
                removeLocationUpdates(owner.callback)
                requestLocationUpdates(owner.request, owner.callback, Looper.getMainLooper())
            }
        }
    }

    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)

        // A result without a last location is ignored and leaves the updates running.
        locationResult.lastLocation?.let { location ->
            listener.onLocation(location, "FusedLocationProviderClient")

            val intent = Intent().apply { action = "com.peldarex.android.feature.location.ShpLocationManager.ACTION_LOCATION_UPDATE" }
            context.let { MessageBroadcasts.sendLocalBroadcast(it, intent) }

            // Explicitly remove the location updates.
            owner.client.removeLocationUpdates(owner.callback)
        }
    }

}
