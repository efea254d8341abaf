/*
 * Appends one NotificationsOffItem holding the Boolean second argument to the first argument's
 * list; plus builds a new list, so two components give three items.
 */
package app.notifications.settings

import com.peldarex.android.core.common.entity.NotificationSettingsItem
import io.reactivex.rxjava3.functions.BiFunction

object ItemsWithOffMerger : BiFunction<Any, Any, Any> {
    override fun apply(
            p0: Any,
            p1: Any,
    ): Any {
        val list = p0 as List<Any?>
        val enabled = p1 as Boolean
        return list
                .plus(NotificationSettingsItem.NotificationsOffItem(enabled))
    }
}
