package app.resources2

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.provider.Settings
import android.text.TextUtils

import androidx.preference.PreferenceManager

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.peldarex.android.core.common.entity.PeldarexGeoPosition

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayList
import java.util.Locale

import app.adapter.CallbackAdapter
import app.compat.ViewUtils
import app.location.FusedLocationTracker
import app.location.ManualLocation
import app.location.ProviderLocationTracker
import callbacks.LocationCallbacks
import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

class LocationProvider(
    val context: Context,
    val manualLocation: ManualLocationStore
) {
    private var presenter: LocationPresenter? = null

    /**
     * The best fix so far, as the source's receiver (CallbackAdapter kind 6) keeps it.
     */
    var lastLocation: Location? = null

    private val listeners = ArrayList<LocationListener>()

    /** Waits for a fix; the source's receiver completes and drops them once a location is known. */
    val pendingRequests = ArrayList<PendingLocationRequest>()

    private var lastSavedLocation: Location? = null

    /** A source that stands in for all others while set (the developer settings' mock location). */
    var overrideSource: LocationPresenter? = null

    /**
     * Creating the source here means presenter is set from construction onward.
     */
    init {
        createLocationSource()
    }

    /** Hands a new best fix to the registered listeners; a null location is not passed on. */
    fun dispatchLocation(location: Location?) {
        if (location != null) {
            for (listener in listeners) {
                listener.onLocationChanged(location)
            }
        }
    }

    fun saveLastLocation(location: Location?) {
        // Coordinates are compared exactly. The first non-null location is always written, because
        // lastSavedLocation starts as null. A null location is ignored.
        if (location != null && lastSavedLocation != null && location.latitude == lastSavedLocation!!.latitude && location.longitude == lastSavedLocation!!.longitude) {
            return
        }
        if (location != null) {
            try {
                val prefs = PreferenceManager.getDefaultSharedPreferences(context)
                val editor = prefs.edit()
                editor.putString("peldarex.last_location.long", java.lang.Double.toString(location.longitude))
                editor.putString("peldarex.last_location.lat", java.lang.Double.toString(location.latitude))
                editor.apply()
                // Updated only after the edit was applied without throwing, so a failed write is
                // attempted again on the next call.
                lastSavedLocation = location
            } catch (ignored: Exception) {
            }
            
        }
    }

    fun setManualLocation(position: PeldarexGeoPosition, title: String?, addressSubTitle: String?) {
        manualLocation.latitude = ViewUtils.unboxDouble(position.latitude)
        manualLocation.longitude = ViewUtils.unboxDouble(position.longitude)
        manualLocation.addressTitle = title
        manualLocation.addressSubTitle = addressSubTitle
        
        // These are the keys ManualLocationStore reads in init, so the manual location is still
        // there after a restart.
        manualLocation.context.getSharedPreferences("com.peldarex.android.LocationPreferences", Context.MODE_PRIVATE)
            .edit()
            .putString("latitude", manualLocation.latitude.toString())
            .putString("longitude", manualLocation.longitude.toString())
            .putString("addressTitle", manualLocation.addressTitle)
            .putString("addressSubTitle", manualLocation.addressSubTitle)
            .apply()
        // Enabled only after the coordinates are written, so the next createLocationSource picks
        // ManualLocation.
        manualLocation.isEnabled = true

        // refresh() builds the source a second time and then stops updates on the new presenter.
        createLocationSource()
        refresh()
    }

    fun getPeldarexGeoPosition(): PeldarexGeoPosition {
        return PeldarexGeoPosition.fromAndroidLocation(getCurrentLocation())
    }

    /** The current position, as the older screens' position type. */
    fun getLastPosition(): com.peldarex.elisa.core.entity.PeldarexGeoPosition =
        getPeldarexGeoPosition().let { com.peldarex.elisa.core.entity.PeldarexGeoPosition(it.latitude, it.longitude) }

    fun getCurrentLocation(): Location? {
        // Copies are made so the rounding below never changes the cached or stored location.
        var result = lastLocation?.let { Location(it) } ?: loadSavedLocation()?.let { Location(it) }
        if (result != null) {
            result.latitude = DecimalFormat("#.###", DecimalFormatSymbols(Locale.US)).format(ViewUtils.unboxDouble(result.latitude)).toDouble()
        }
        if (result != null) {
            result.longitude = DecimalFormat("#.###", DecimalFormatSymbols(Locale.US)).format(ViewUtils.unboxDouble(result.longitude)).toDouble()
        }
        return result
    }

    fun loadSavedLocation(): Location? {
        var result: Location? = null
        try {
            result = Location("ExampleApp")
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val savedLong = prefs.getString("peldarex.last_location.long", null)
            val savedLat = prefs.getString("peldarex.last_location.lat", null)
            // Both values must be present. If either is empty, or is not a number (the exception
            // is swallowed), the result is null.
            if (!(TextUtils.isEmpty(savedLong) || TextUtils.isEmpty(savedLat))) {
                result.longitude = ViewUtils.unboxDouble(java.lang.Double.valueOf(savedLong))
                result.latitude = ViewUtils.unboxDouble(java.lang.Double.valueOf(savedLat))
                return result
            }
        } catch (ignored: Exception) {
        }
        
        return null
    }

    val isLocationAvailable: Boolean
        get() {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (presenter != null) {
                // Reading this property also asks the current source for an update.
                presenter!!.requestUpdate()
            }
            // True if any provider is enabled, even when no location is known yet.
            return locationManager.getProviders(true).isNotEmpty() || getCurrentLocation() != null
        }

    val isLocationModeOn: Boolean
        get() {
            var locationEnabled = false
            try {
                // A missing setting leaves the result false.
                locationEnabled = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }
            
            return locationEnabled
        }

    /**
     * Asks for a fresh device position: with location off, the system location settings open
     * through [launcher]; otherwise the location source is started again for a new fix.
     */
    fun requestDeviceCurrentPositionAndAddress(launcher: ActivityResultLauncher<Intent>) {
        if (isLocationModeOn) refresh() else launcher.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /** True while the device location setting is on. */
    val isLocationEnabled: Boolean
        get() = isLocationModeOn

    /** Forgets the best fix, so that only a fix that comes after this call counts. */
    fun clearLastLocation() {
        lastLocation = null
    }

    /**
     * Asks the source for a fix and waits up to [timeout]: [callbacks] hears onLocationChanged once
     * the source's receiver completes the request, or onLocationUnavailable when the time runs out.
     */
    fun requestLocation(callbacks: LocationCallbacks, timeout: Long, unit: TimeUnit) {
        val handler = Handler(Looper.getMainLooper())
        lateinit var request: PendingLocationRequest
        val timeoutRunnable = Runnable {
            if (!request.delivered.getAndSet(true)) {
                synchronized(this) { pendingRequests.remove(request) }
                callbacks.onLocationUnavailable()
            }
        }
        request = PendingLocationRequest(handler, timeoutRunnable, PendingLocationRequest.Callback {
            lastLocation?.let { callbacks.onLocationChanged(it) } ?: callbacks.onLocationUnavailable()
        })
        synchronized(this) { pendingRequests.add(request) }
        handler.postDelayed(timeoutRunnable, unit.toMillis(timeout))
        presenter?.requestUpdate()
    }

    fun refresh() {
        createLocationSource()
        if (presenter != null) {
            presenter!!.stopUpdates()
        }
    }

    fun createLocationSource() {
        // Priority order is the override source, the manual location, then the fused tracker, then the platform
        // provider tracker.
        val locationSource = overrideSource ?: if (manualLocation.isEnabled) {
            ManualLocation(manualLocation.latitude, manualLocation.longitude, context)
        } else if (useFusedLocation(context)) {
            FusedLocationTracker(context)
        } else {
            ProviderLocationTracker(
                context, 
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            )
        }
        // The sources' names are swapped: startUpdates drops the old source's updates, stopUpdates requests them.
        presenter?.startUpdates()
        presenter = locationSource
        presenter!!.setLocationListener(CallbackAdapter(this, 6))
    }

    // Fused location needs Play Services and a location mode other than sensors-only.
    private fun useFusedLocation(context: Context): Boolean {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS && try {
            Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_SENSORS_ONLY
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
            // A missing setting counts as not sensors-only, so the fused tracker is used whenever
            // Play Services is available.
            true
        }
    }
}
