/*
 * Gson deserializer that builds RemoteShubiProps from any JSON element by reading it through the
 * context as a string-keyed map.
 */
package com.peldarex.elisa.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.RemoteShubiProps
import java.lang.reflect.Type

class RemoteShubiPropsJsonDeserializer : JsonDeserializer<RemoteShubiProps> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): RemoteShubiProps {
        if (json == null) {
            throw JsonParseException("Element is null.")
        }

        val mapType = object : TypeToken<Map<String, Any>>() {}.type
        // When the context yields anything that is not a Map, null included, the props are built
        // from an empty map instead of failing.
        val rawProps = context.deserialize<Any?>(json, mapType) as? Map<String, Any> ?: emptyMap()
        return RemoteShubiProps(rawProps)
    }
}
