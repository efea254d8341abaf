package app.devtools

import android.content.SharedPreferences

/**
 * The developer settings of the app, kept in their own private preference file
 * ("peldarex_dev_settings", the file the developer settings screen edits).
 */
class DevSettings(val preferences: SharedPreferences) {
    /** The settings that the developer settings screen sets as they change (keys as in res/xml/dev_settings.xml). */
    @JvmField var sessionCountOption: String? = preferences.getString("session_count_options", null)
    @JvmField var testing1: Boolean = preferences.getBoolean("testing_1", false)
    @JvmField var ispA1: Boolean = preferences.getBoolean("isp_a1", false)
    @JvmField var manualLocationEnabledByApi: Boolean = preferences.getBoolean("manual_location_enabled_by_api", false)
}
