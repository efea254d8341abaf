/*
 * A Gson adapter that converts Joda DateTime values to and from whole unix seconds.
 */
package com.peldarex.android.core.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.math.BigInteger
import org.joda.time.DateTime

internal class DateTimeConverter : JsonDeserializer<Any?>, JsonSerializer<Any?> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any {
        // unix timestamps in seconds (no milliseconds)
        return try {
            // Example: 1600000000 becomes 1600000000000 ms. Any value that cannot be read as an
            // integer falls back to the epoch, DateTime(0), instead of throwing.
            DateTime(json.asBigInteger.multiply(BigInteger.valueOf(1000)).toLong())
        } catch (e: Exception) {
            DateTime(0L)
        }
    }

    /**
     * Integer division drops the sub-second part, so 1500 ms is written as 1. A src that is not a
     * DateTime throws from the cast.
     */
    override fun serialize(src: Any?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // unix timestamps in seconds (no milliseconds)
        return JsonPrimitive((src as DateTime).millis / 1000)
    }

}
