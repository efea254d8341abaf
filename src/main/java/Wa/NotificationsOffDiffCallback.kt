/*
 * Tells DiffUtil when two notifications-off items match, using equals for both checks.
 */
package Wa

import androidx.recyclerview.widget.DiffUtil

import com.peldarex.android.core.common.entity.NotificationSettingsItem

class NotificationsOffDiffCallback : DiffUtil.ItemCallback<NotificationSettingsItem.NotificationsOffItem>() {
    /**
     * Since identity also uses equals, a changed item is reported as removed and reinserted rather
     * than updated.
     */
    override fun areItemsTheSame(oldItem: NotificationSettingsItem.NotificationsOffItem, newItem: NotificationSettingsItem.NotificationsOffItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: NotificationSettingsItem.NotificationsOffItem, newItem: NotificationSettingsItem.NotificationsOffItem): Boolean {
        return oldItem == newItem
    }
}
