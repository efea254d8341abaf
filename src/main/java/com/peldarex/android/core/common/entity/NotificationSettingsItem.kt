/*
 * A closed set of settings entries: either a wrapped Component or a flag for whether notifications
 * are enabled.
 */
package com.peldarex.android.core.common.entity

import com.peldarex.android.core.common.entity.component.Component

sealed class NotificationSettingsItem {
    data class ComponentItem(val component: Component) : NotificationSettingsItem()
    data class NotificationsOffItem(val notificationsEnabled: Boolean) : NotificationSettingsItem()
}
