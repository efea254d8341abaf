/*
 * Converts a RemoteExtendedNotification into a PeldarexExtendedNotification. Most string fields
 * are passed by position with empty-string fallbacks, so their order must match the constructor.
 * Two action lists are derived: the onClose actions, and the main actions rebuilt from the
 * notification's actions, params and source. After conversion, both lists are tagged with the
 * notification's title.
 */
package app.mapper2

import app.compat.orFalse
import com.peldarex.android.core.common.entity.ExtendedNotificationType
import com.peldarex.android.core.common.entity.PeldarexExtendedNotification
import com.peldarex.android.core.network.entity.RemotePeldarexActionStack
import com.peldarex.android.core.network.entity.notification.RemoteExtendedNotification
import core.toPeldarexActions
import app.resources5.Mapper
import java.util.Date

class ExtendedNotificationMapper : Mapper<Any, Any> {

    override fun map(objectToMap: Any?): Any {
        objectToMap as RemoteExtendedNotification
        return objectToMap.run {
            PeldarexExtendedNotification(id.orEmpty(),
                                       ExtendedNotificationType.from(type.orEmpty()),
                                       value.orEmpty(),
                                       userId.orEmpty(),
                                       title.orEmpty(),
                                       url.orEmpty(),
                                       html.orEmpty(),
                                       query.orEmpty(),
                                       itemId.orEmpty(),
                                       redirectToAg.orEmpty(),
                                       campaignId.orEmpty(),
                                       fullscreen.orFalse(),
                                       minDateStart = minDateStart?.let { Date(it * 1000L) },
                                       maxDateStart = maxDateStart?.let { Date(it * 1000L) },
                                       onCloseActions = toPeldarexActions(onClose).also { peldarexActions ->
                                           peldarexActions.forEach {
                                               // Here title is the raw remote value, not the
                                               // orEmpty fallback used for the title field, so it
                                               // can be null.
                                               it.addParam("title", title)
                                           }

                                       },
                                       actions = (toPeldarexActions(RemotePeldarexActionStack(actions,
                                                                          params,
                                                                          source)).also {
                                           it.forEach { peldarexAction ->
                                               peldarexAction.isTriggeredFromNotification = true
                                               peldarexAction.params.put("title", title)
                                           }
                                       }))
        }
    }
}
