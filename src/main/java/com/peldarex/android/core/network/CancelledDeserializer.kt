/*
 * A Gson deserializer for a cancellation value that may arrive as null, as a primitive, or as an
 * object.
 */
package com.peldarex.android.core.network

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.peldarex.android.core.network.entity.RemoteCancelInfo
import java.lang.reflect.Type

class CancelledDeserializer : JsonDeserializer<Any?> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any? {
        if (json.isJsonNull) return null
        // Any primitive becomes a RemoteCancelInfo with all four fields null. An object is parsed
        // by a fresh Gson with no custom adapters, and any parse failure returns null instead of
        // throwing.
        return if (json.isJsonPrimitive) {
            RemoteCancelInfo(null, null, null, null)
        } else try {
            Gson().fromJson(json.toString(), RemoteCancelInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
