/*
 * Subclassing `TypeToken` captures `RemoteRichNotificationData` as a runtime type for Gson.
 */
package app.mapper2

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.notification.RemoteRichNotificationData

class RichNotificationDataTypeToken : TypeToken<RemoteRichNotificationData>()
