/*
 * Holds three settings layers and merges them on each read: general values overridden by user
 * values, then by dev values. combinedSettings is null whenever the general layer is null.
 */
package app.ping

import com.peldarex.android.core.common.entity.settings.Settings

class SettingsHolder internal constructor(
        internal var generalSettings: Settings? = null,
        internal var userSettings: Settings? = null,
        internal var devSettings: Settings? = null
) {

    val combinedSettings: Settings?
        get() = generalSettings?.overrideValues(userSettings)?.overrideValues(devSettings)
}
