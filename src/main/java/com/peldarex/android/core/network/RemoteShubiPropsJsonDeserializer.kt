/*
 * A Gson deserializer that wraps an element's entries, read as a map, in RemoteShubiProps.
 */
package com.peldarex.android.core.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.peldarex.android.core.network.entity.RemoteShubiProps
import java.lang.reflect.Type

class RemoteShubiPropsJsonDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(
        element: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext
    ): Any? {
        val jsonElement = element ?: throw JsonParseException("Element is null.")

        val stringObjectMapTypeToken = StringObjectMapTypeToken()
        val typeOfT = stringObjectMapTypeToken.getType()
        // The element is read with the type from StringObjectMapTypeToken. If the result is not a
        // Map, the props are empty instead of an error.
        val optionalProps = context.deserialize<Any>(jsonElement, typeOfT)

        // The as? check only tests for Map, and the key and value types are not checked here.
        val props = (optionalProps as? Map<String, String>) ?: emptyMap()

        return RemoteShubiProps(props)
    }
}
