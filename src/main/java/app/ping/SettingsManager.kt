package app.ping

import db.isTrue
import com.peldarex.android.core.common.entity.ping.PingSettingsType
import com.peldarex.android.core.common.entity.settings.Settings

class SettingsManager(private val store: PrefsStore?) {
    var settingsProvider: SettingsHolder = SettingsHolder()

    fun updateSettings(settingsType: PingSettingsType, settings: Settings) {
        when (settingsType) {
            PingSettingsType.GENERAL_SETTINGS -> {
                settingsProvider.generalSettings = settings
            }
            PingSettingsType.USER_SETTINGS -> {
                settingsProvider.userSettings = settings
            }
            PingSettingsType.DEV_SETTINGS -> {
                settingsProvider.devSettings = settings
            }
        }
        // Every update persists the whole holder, so all three layers are saved together.
        saveSettings()
    }

    /** Drops one settings layer (on logout, the user's) and persists the holder without it. */
    fun clearSettings(settingsType: PingSettingsType) {
        when (settingsType) {
            PingSettingsType.GENERAL_SETTINGS -> settingsProvider.generalSettings = null
            PingSettingsType.USER_SETTINGS -> settingsProvider.userSettings = null
            PingSettingsType.DEV_SETTINGS -> settingsProvider.devSettings = null
        }
        saveSettings()
    }

    fun isGbCountry(): Boolean {
        // False whenever general settings are absent, since combinedSettings is then null.
        return "GB" == settingsProvider.combinedSettings?.countryCode
    }

    /** Distances are in miles where the country is GB, as the other distance readers decide. */
    fun isImperial(): Boolean = isGbCountry()

    /** The distance unit that range labels show: "mi" where distances are imperial, else "km". */
    val distanceUnit: String
        get() = if (isImperial()) "mi" else "km"

    fun getCountryCode(): String {
        // Empty string when there are no combined settings.
        return settingsProvider.combinedSettings?.countryCode ?: ""
    }

    /** Whether the ping settings list the country (by its ISO code) among their valid countries. */
    fun isPingEnabled(countryId: String): Boolean =
        settingsProvider.combinedSettings?.validCountries?.any { it.countryCode.equals(countryId, ignoreCase = true) } == true

    /** Whether ping is enabled for the settings' own country. */
    val isEnabled: Boolean
        get() = isPingEnabled(getCountryCode())

    val isAdsHidden: Boolean
        get() = settingsProvider.combinedSettings?.adsHide.isTrue()

    /**
     * Reads back the holder that saveSettings last stored; without a store or a stored holder the
     * current one stays.
     */
    fun restoreSettings() {
        val store = store ?: return
        val json = store.preferences.getString(PrefsStore.KEY_SETTINGS_PROVIDER, null) ?: return
        settingsProvider = store.gson.fromJson(json, SettingsHolder::class.java)
    }

    private fun saveSettings() {
        // Without a store, settings live only in memory.
        val store = store ?: return
        val json = store.gson.toJson(settingsProvider)
        store.preferences.edit().putString(PrefsStore.KEY_SETTINGS_PROVIDER, json).apply()
    }
}
