/*
 * Receives platform location callbacks for ProviderLocationTracker under a fixed provider label.
 * Every callback sends a local location-update broadcast. A delivered location first goes to the
 * tracker's listener and then unregisters the tracker's listeners.
 */
package app.location

import android.content.Intent
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import app.resources5.MessageBroadcasts

class LocationUpdateListener(
    val tracker: ProviderLocationTracker,
    val provider: String
) : LocationListener {

    /**
     * Inside run, this refers to the tracker, so the listener itself has to be named with the
     * labelled this.
     */
    override fun onLocationChanged(location: Location) = tracker.run {
        listener.onLocation(location, provider)
        sendUpdateBroadcast()

        // Stop listening once a location has been delivered.
        locationManager.removeUpdates(this@LocationUpdateListener)
        // startUpdates removes every listener in the tracker's list and clears the list, so no
        // updates remain registered.
        startUpdates()
    }

    override fun onProviderDisabled(provider: String) {
        sendUpdateBroadcast()
    }

    override fun onProviderEnabled(provider: String) {
        sendUpdateBroadcast()
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        sendUpdateBroadcast()
    }

    fun sendUpdateBroadcast() {
        val intent = Intent().apply { action = "com.peldarex.android.feature.location.ShpLocationManager.ACTION_LOCATION_UPDATE" }
        MessageBroadcasts.sendLocalBroadcast(tracker.context, intent)
    }

}
