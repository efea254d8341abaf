/*
 * Wraps SharedPreferences and Gson. iapStatus parses the JSON stored under KEY_IAP_STATUS on every
 * read, and falls back to a new IAPStatus for the app's package name when nothing is stored.
 */
package app.ping

import android.content.SharedPreferences
import com.google.gson.Gson
import com.peldarex.android.core.common.entity.iap.IAPStatus

class PrefsStore(
    val preferences: SharedPreferences,
    val gson: Gson
) {

    companion object {
        const val KEY_SETTINGS_PROVIDER = "settings_provider"
        const val KEY_IAP_STATUS = "iap_status"
    }

    val iapStatus: IAPStatus
        get() {
            val json = preferences.getString(KEY_IAP_STATUS, null)
            return if (json == null) {
                IAPStatus(packageName = "com.peldarex.android")
            } else {
                gson.fromJson(json, IAPStatus::class.java)
            }
        }
}
