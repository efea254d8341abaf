/*
 * Routes settings from a server response by action type. A non-zero type maps shipping settings
 * with a RemoteEntityMapper and hands them to BackgroundWorkFunction code 9 with the repository
 * through ViewUtils2. User shipping settings take precedence over general ones, and at most one of
 * them is saved per response. Type 0 maps general and user settings with the checkout mapper and
 * updates the settings manager for each type found, general first.
 */
package app.remote.response

import app.resources5.Mapper
import app.resources5.ShippingSettingsRepository
import app.mapper2.CheckoutSettingsMapper
import app.mapper2.RemoteEntityMapper
import app.network.ResponseCallback
import app.ping.SettingsManager
import app.sync.BackgroundWorkFunction
import app.compat.ViewUtils2
import com.peldarex.android.core.common.entity.ping.PingSettingsType
import com.peldarex.android.core.common.entity.settings.Settings
import com.peldarex.android.core.common.entity.settings.ShippingSettings
import com.peldarex.android.core.network.entity.PeldarexResponse

class ResponseSettingsHandler(
    val target: Any,
    val settingsMapper: Mapper<*, *>,
    val actionType: Int
) : ResponseCallback {

    override fun onResponse(response: PeldarexResponse<*>) {
        if (actionType != 0) {
            val userSettings = response.userSettings
            // These casts run before any null check, so a mismatched mapper or target throws even
            // for a response with no settings.
            val mapper = settingsMapper as RemoteEntityMapper
            val repository = target as ShippingSettingsRepository
            if (userSettings != null) {
                val shippingSettings = userSettings.shippingSettings
                if (shippingSettings != null) {
                    val mapped = mapper.map(shippingSettings)

                    ViewUtils2.execute(
                        BackgroundWorkFunction(
                            9,
                            repository,
                            mapped as ShippingSettings
                        ), repository
                    )
                    // Returning here skips the general settings, so when user shipping settings
                    // exist only they are saved.
                    return
                }
            }
            val settings = response.settings
            if (settings != null) {
                val shippingSettings = settings.shippingSettings
                if (shippingSettings != null) {
                    val mapped = mapper.map(shippingSettings)
                    ViewUtils2.execute(
                        BackgroundWorkFunction(
                            9,
                            repository,
                            mapped as ShippingSettings
                        ), repository
                    )
                }
                // General settings without shipping settings also end here, and nothing is saved.
                return
            }
            return
        }
        val settings = response.settings
        val checkoutSettingsMapper = settingsMapper as CheckoutSettingsMapper
        val settingsManager = target as SettingsManager
        // For example, a response carrying both blocks produces two updates: GENERAL_SETTINGS
        // first, then USER_SETTINGS.
        if (settings != null) {
            settingsManager.updateSettings(
                PingSettingsType.GENERAL_SETTINGS,
                checkoutSettingsMapper.map(settings) as Settings
            )
        }
        val userSettings = response.userSettings
        if (userSettings != null) {
            settingsManager.updateSettings(
                PingSettingsType.USER_SETTINGS,
                checkoutSettingsMapper.map(userSettings) as Settings
            )
        }
    }
}
