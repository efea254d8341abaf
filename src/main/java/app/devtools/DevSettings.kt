package app.devtools

import android.content.SharedPreferences

/**
 * The developer settings of the app, kept in their own private preference file
 * ("peldarex_dev_settings", the file the developer settings screen edits).
 */
class DevSettings(val preferences: SharedPreferences)
