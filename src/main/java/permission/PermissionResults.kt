package permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager

/**
 * Handles the answer to a permission request: when location permissions were asked for, records
 * whether either of them is now granted under "location_permission_granted", as
 * SelectLocationActivity records it once a permission is held.
 */
fun Array<out String>.handlePermissionsResult(activity: Activity) {
    if (Manifest.permission.ACCESS_FINE_LOCATION !in this && Manifest.permission.ACCESS_COARSE_LOCATION !in this) {
        return
    }
    val granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) ==
        PackageManager.PERMISSION_GRANTED
    PreferenceManager.getDefaultSharedPreferences(activity).edit()
        .putBoolean("location_permission_granted", granted)
        .apply()
}
