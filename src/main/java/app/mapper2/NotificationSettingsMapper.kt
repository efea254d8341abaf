/*
 * Builds notification settings from remote user settings. The tips and promo flags pass through
 * unchanged, pushLatestSearch is converted with toBooleanOrFalse, and the level id is resolved by
 * NotificationsLevel.forId.
 */
package app.mapper2

import app.compat.toBooleanOrFalse
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.NotificationSettings
import com.peldarex.android.core.common.entity.NotificationsLevel
import com.peldarex.android.core.network.entity.RemoteUserSettings

class NotificationSettingsMapper : Mapper<RemoteUserSettings, NotificationSettings> {
    override fun map(objectToMap: RemoteUserSettings): NotificationSettings {
        return NotificationSettings(objectToMap.notificationSettingsTips, objectToMap.notificationSettingsPromo, objectToMap.pushLatestSearch.toBooleanOrFalse(), NotificationsLevel.forId(objectToMap.notificationLevel))
    }
}
