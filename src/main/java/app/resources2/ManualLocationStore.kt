/*
 * Holds the manual location's coordinates, address lines and enabled flag, read from the
 * LocationPreferences file when the store is built. This class writes back only the enabled flag;
 * LocationProvider.setManualLocation saves the other fields.
 */
package app.resources2

import android.content.Context

import app.compat.ViewUtils

class ManualLocationStore (
    val context: Context
) {
    var latitude: Double
    var longitude: Double
    var addressTitle: String?
    var addressSubTitle: String?
    

    var isEnabled: Boolean
        get() = enabled
        set(value){
            // Turning the flag off removes the four address keys, but the fields in memory keep
            // their values until a new store loads the defaults.
            if(!value){
                context.getSharedPreferences(
                    "com.peldarex.android.LocationPreferences", Context.MODE_PRIVATE
                ).edit().remove("addressTitle")
                .remove("addressSubTitle")
                .remove("longitude")
                .remove("latitude")
                .apply()
            }
            enabled = value
            context.getSharedPreferences(
                "com.peldarex.android.LocationPreferences", Context.MODE_PRIVATE
            ).edit().putBoolean("isEnabled", enabled)
            .apply()
        }
    private var enabled:Boolean

    init {
        val preferences = context.getSharedPreferences("com.peldarex.android.LocationPreferences", Context.MODE_PRIVATE)
        // A missing key reads as "0.0"; a stored string that is not a number throws here.
        latitude = ViewUtils.unboxDouble(preferences.getString("latitude", "0.0")?.toDouble())
        longitude = ViewUtils.unboxDouble(preferences.getString("longitude", "0.0")?.toDouble())
        addressTitle = preferences.getString("addressTitle", "")
        addressSubTitle = preferences.getString("addressSubTitle", "")
        enabled = preferences.getBoolean("isEnabled", false)
    }
    
}
