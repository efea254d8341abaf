/*
 * Wraps SharedPreferences in typed getters and setters that are synchronized on this instance.
 * Writes use apply, so each value is visible at once while it is saved to disk asynchronously.
 */
package app.compat

import android.content.SharedPreferences

class PrefsStore(val prefs: SharedPreferences) {

    @Synchronized
    fun getBoolean(key: String?, defaultValue: Boolean) = prefs.getBoolean(key, defaultValue)

    @Synchronized
    fun putBoolean(key: String?, value: Boolean) {
        // Each put opens its own editor, so consecutive puts are separate commits.
        prefs.edit().putBoolean(key, value).apply()
    }

    @Synchronized
    fun getInt(key: String, defaultValue: Int) = prefs.getInt(key, defaultValue)

    @Synchronized
    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    @Synchronized
    fun getLong(key: String, defaultValue: Long) = prefs.getLong(key, defaultValue)

    @Synchronized
    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    /**
     * A missing or null stored string yields "" rather than null.
     */
    @Synchronized
    fun getString(key: String?) = prefs.getString(key, "") ?: ""

    @Synchronized
    fun putString(key: String?, value: String?) {
        prefs.edit().putString(key, value).apply()
    }
}
