/*
 * Collects notifications under the id of the first one added, and later additions never change
 * that id. The KeepName fields keep stable names, so Gson can write and read groups by reflection.
 */
package app.notifications.store

import com.google.android.gms.common.annotation.KeepName
import com.peldarex.android.core.common.entity.NotificationData

class NotificationGroup {
    @KeepName private var id = 0
    @KeepName private var idIsSet = false
    @KeepName private val notifications = ArrayList<NotificationData>()

    fun hasMultiple(): Boolean {
        return notifications.size > 1
    }

    fun addNotification(notification: NotificationData) {
        if (!idIsSet) {
            id = notification.id
            idIsSet = true
        }
        notifications.add(notification)
    }

    fun removeNotificationById(notificationId: Int) {

        // The loop walks a copy, so removing from the backing list does not break iteration; only
        // the first notification with a matching id is removed.
        for (notification in getNotifications()) {
            if (notificationId == notification.id) {
                notifications.remove(notification)
                break
            }
        }
    }

    fun getNotifications(): ArrayList<NotificationData> = ArrayList(notifications)
}
