/*
 * Converts Joda DateTime values to and from JSON numbers that hold epoch milliseconds, for
 * registration with Gson.
 */
package com.peldarex.android.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.DateTime
import java.lang.reflect.Type

/**
 * Json Deserializer and Serializer for [DateTime] objects,
 * which need to be converted from and to the epoch time.
 */
class DateTimeConverter : JsonDeserializer<Any?>, JsonSerializer<Any?> {
    override fun deserialize(json: JsonElement,
                             typeOfT: Type,
                             context: JsonDeserializationContext): DateTime {
        // Any element that can't be read as a long, such as a non-numeric string or an object,
        // yields the epoch instant instead of an error.
        return try {
            DateTime(json.asLong)
        } catch (e: Exception) {
            DateTime(0L)
        }
    }

    override fun serialize(src: Any?,
                           typeOfSrc: Type,
                           context: JsonSerializationContext): JsonElement {
        // Only DateTime sources are supported; anything else fails the cast.
        val time = (src as DateTime).millis
        return JsonPrimitive(time)
    }
}
