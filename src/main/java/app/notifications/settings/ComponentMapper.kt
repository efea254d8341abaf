/*
 * Wraps each Component of the incoming list in a ComponentItem, keeping the order; input that is
 * not a list throws ClassCastException.
 */
package app.notifications.settings

import com.peldarex.android.core.common.entity.NotificationSettingsItem
import com.peldarex.android.core.common.entity.component.Component
import io.reactivex.rxjava3.functions.Function

object ComponentMapper : Function<Any, Any> {
    override fun apply(p0: Any): Any =
        (p0 as List<Component>)
            .map { NotificationSettingsItem.ComponentItem(it) }
}
