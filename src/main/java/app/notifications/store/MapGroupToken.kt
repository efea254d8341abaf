/*
 * Captures the generic Map type of string keys to NotificationGroup values, passed to Gson when
 * the stored groups are read back.
 */
package app.notifications.store

import com.google.gson.reflect.TypeToken

class MapGroupToken : TypeToken<Map<String?, NotificationGroup?>?>() {}
