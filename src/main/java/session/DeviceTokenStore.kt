package session

import android.content.Context
import androidx.preference.PreferenceManager

class DeviceTokenStore(val context: Context) {
    /**
     * Cache for [getDeviceToken] to avoid repeated storage lookups.
     */
    private var deviceToken: String? = null

    /**
     * Cache for [getOldDeviceToken].
     */
    private var oldDeviceToken: String? = null

    /**
     * Obtain the device token.
     * First tries to get the token from cache, if not available from storage.
     */
    fun getDeviceToken(): String? {
        // a. Try cache
        if (deviceToken != null) return deviceToken

        // b. Try storage
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        // A null result is not cached, so a missing token is read from storage again on every
        // call.
        deviceToken = sp.getString("android_device_token", null)
        return deviceToken
    }

    /**
     * Sets the cached token; the caller writes it to storage.
     */
    fun setDeviceToken(token: String?) {
        deviceToken = token
    }

    //
    // OLD DEVICE TOKEN CACHE
    //

    fun getOldDeviceToken(): String? {
        // a. Try cache
        if (oldDeviceToken != null) return oldDeviceToken

        // b. Try storage
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        oldDeviceToken = sp.getString("old_android_device_token", null)

        return oldDeviceToken
    }

    /**
     * The cache is set first; apply() writes to storage asynchronously, so later reads through
     * this store see the new value at once.
     */
    fun setOldDeviceToken(token: String?) {
        oldDeviceToken = token

        // Put value to storage
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = sp.edit()
        // A null token removes the key instead of storing a value.
        editor.putString("old_android_device_token", token)
        editor.apply()
    }
}
