package callbacks

import android.location.Location

/** What a screen hears back from LocationProvider.requestLocation. */
interface LocationCallbacks {
    fun onLocationChanged(location: Location)

    fun onLocationUnavailable()
}
