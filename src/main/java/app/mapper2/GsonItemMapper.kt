/*
 * Does one of two Gson conversions, chosen by kind when the mapper is built. Kind 0 turns an
 * InputItem into a SingleItemContent. Any other kind parses a JSON string into
 * RemoteRichNotificationData using a type token.
 */
package app.mapper2

import app.resources5.Mapper
import com.google.gson.Gson
import com.peldarex.android.core.common.entity.filter.InputItem
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent
import com.peldarex.android.core.network.entity.notification.RemoteRichNotificationData

class GsonItemMapper(
    val gson: Gson,
    val kind: Int
) : Mapper<Any, Any> {
    override fun map(objectToMap: Any): Any {
        return when (kind) {
            0 -> {
                // The input must match kind, or this cast throws ClassCastException. The same
                // holds for the String cast in the other branch.
                objectToMap as InputItem
                SingleItemContent(
                    label = objectToMap.label,
                    value = gson.toJson(objectToMap.value),
                    subLabel = objectToMap.subText,
                    badgeCount = objectToMap.badgeCount,
                    defaultIconId = objectToMap.assets.default.iconId,
                    selectedIconId = objectToMap.assets.selected.iconId,
                    isCapped = objectToMap.isCapped
                )
            }
            else -> {
                return gson.fromJson<RemoteRichNotificationData>(objectToMap as String, RichNotificationDataTypeToken().type)
            }
        }
    }

}
