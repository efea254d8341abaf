package location.permission

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat
import location.model.LocationRequestSource

/**
 * Asks for the fine location permission on [activity]. The answer arrives in the activity's
 * onRequestPermissionsResult under request code 2, as for the screen's own location button;
 * [source] says what started the request.
 */
class LocationPermissionFlow(private val activity: Activity) {
    var source: LocationRequestSource? = null

    fun start() {
        ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 2)
    }
}
