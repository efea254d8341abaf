/*
 * Lets Gson read and write Joda DateTime values as epoch milliseconds. Serialising keeps only the
 * instant; deserialising builds the DateTime in the default time zone, and any unreadable input
 * becomes the epoch instant.
 */
package com.peldarex.elisa.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.joda.time.DateTime

class DateTimeConverter : JsonDeserializer<DateTime>, JsonSerializer<DateTime> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DateTime {
        return try {
            // asLong throws on non-numeric or non-primitive JSON, and the catch below handles that
            // case.
            DateTime(json.asLong)
        } catch (e: Exception) {
            DateTime(0L) // in case of failure provide back a DateTime created by 0
        }
    }

    override fun serialize(src: DateTime, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.millis)
    }
}
