/*
 * Gets locations from the platform LocationManager for a LocationPresenter and keeps each
 * registered LocationUpdateListener in a list so it can be removed later. Each method returns
 * early unless fine or coarse location permission is granted. stopUpdates first clears old
 * registrations, then asks for a single update: one per enabled provider on a few Sony models, and
 * from the network provider elsewhere. requestUpdate instead replays each provider's last known
 * location.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import androidx.core.content.ContextCompat
import app.resources2.LocationPresenter

class ProviderLocationTracker(
    val context: Context,
    val locationManager: LocationManager
) : LocationPresenter(LocationPresenter.defaultCallbacks) {

    /**
     * Single-update callbacks are delivered on this handler's looper, which is the main looper.
     */
    val handler: Handler = Handler(context.mainLooper)
    /**
     * Holds the registrations made by stopUpdates; startUpdates empties it.
     */
    val listeners = arrayListOf<LocationUpdateListener>()

    override fun startUpdates() {
        // Nothing to do without a location permission.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // If a removal throws, the remaining listeners stay registered and the list is not
        // cleared.
        try {
            listeners.forEach { listener ->
                locationManager.removeUpdates(listener)
            }
            listeners.clear()
        } catch (ignored: Exception) {
        }
    }

    override fun stopUpdates() {
        // Nothing to do without a location permission.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // Removes earlier listeners so that only the requests made below stay registered.
        startUpdates()

        // Request a single update for all providers on certain devices.
        try {
            val deviceModel = Build.DEVICE
            val isSonyXperia = "sony".equals(Build.MANUFACTURER, ignoreCase = true)
            if (isSonyXperia && ("C2105".equals(
                    deviceModel,
                    ignoreCase = true
                ) || "C2104".equals(deviceModel, ignoreCase = true) || "C6603".equals(
                    deviceModel,
                    ignoreCase = true
                ) || "C6602".equals(deviceModel, ignoreCase = true))
            ) {
                // getProviders(true) returns only enabled providers, so two enabled providers give
                // two listeners and two requests.
                locationManager.getProviders(true).forEach { provider: String ->
                    val listener = LocationUpdateListener(this, provider)
                    listeners.add(listener)
                    locationManager.requestSingleUpdate(
                        provider,
                        listener,
                        handler.looper
                    )
                }
            } else {
                // The listener reports the label ACCURACY_MEDIUM as its provider, not the network
                // provider's name.
                val listener = LocationUpdateListener(this, "ACCURACY_MEDIUM")
                locationManager.requestSingleUpdate(
                    LocationManager.NETWORK_PROVIDER,
                    listener,
                    handler.looper
                )
                // Added only after the request succeeds, so a request that throws leaves the list
                // unchanged.
                listeners.add(listener)
            }

        } catch (e: Exception) {
            // ignore
        }
    }

    override fun requestUpdate() {
        // Nothing to do without a location permission.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // Feed existing last known location of all providers to callback.
        val providers = locationManager.getProviders(false)
        for (provider in providers) {
            val location = locationManager.getLastKnownLocation(provider)
            location?.let { listener.onLocation(it, provider) }
        }
    }

}
