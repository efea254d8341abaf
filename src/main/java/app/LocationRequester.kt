package app

import android.app.Activity
import android.content.IntentSender
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority

/**
 * Asks Play services whether the device location settings allow a balanced-power fix; when they
 * don't and the user can change them, the system dialog opens and its answer reaches the
 * activity's onActivityResult with [REQUEST_CODE_LOCATION_SETTINGS].
 */
class LocationRequester(private val activity: Activity) {

    fun updateLocationSettings(alwaysShow: Boolean) {
        val request = LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 5000L).build()
        val settingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(request)
            .setAlwaysShow(alwaysShow)
            .build()
        LocationServices.getSettingsClient(activity).checkLocationSettings(settingsRequest)
            .addOnFailureListener { e ->
                if (e is ResolvableApiException && !activity.isFinishing) {
                    try {
                        e.startResolutionForResult(activity, REQUEST_CODE_LOCATION_SETTINGS)
                    } catch (ignored: IntentSender.SendIntentException) {
                    }
                }
            }
    }

    companion object {
        const val REQUEST_CODE_LOCATION_SETTINGS = 1206
    }
}
