/*
 * Captures the full generic HashMap type of string keys to NotificationGroup values so Gson can
 * deserialise it despite erasure.
 */
package app.notifications.store

import com.google.gson.reflect.TypeToken

class HashMapGroupToken : TypeToken<HashMap<String?, NotificationGroup?>?>() {}
