package E4

import android.content.Context
import com.peldarex.android.core.common.entity.settings.Settings
import di.AppComponent
import injection.Injectors

/**
 * The server's settings (the ping settings that the app keeps) read by their JSON key.
 */
class SettingsStore(private val settings: Settings?) {

    /** The flag under [key]; null when the settings or the flag are not there. */
    fun getBoolean(key: String): Boolean? = when (key) {
        "personalised_ads_consent_required" -> settings?.personalisedAdsConsentRequired
        else -> null
    }

    companion object {
        @JvmStatic
        fun from(context: Context) =
            SettingsStore((Injectors.appComponent(context) as AppComponent).settingsManagerProvider.get().settingsProvider.combinedSettings)
    }
}
