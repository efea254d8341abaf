/*
 * Decodes a JSON object into a map from keys to raw JsonElement values, keeping the keys in their
 * input order.
 */
package com.lorrefen.cmplibrary.data.network.converter

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonTransformingSerializer

object TcDataSerializer : JsonTransformingSerializer<Map<String, JsonElement>>(
    MapSerializer(String.serializer(), JsonElement.serializer())
) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // JsonObject is a Map<String, JsonElement>, so an object passes this cast and keeps its
        // entries; an array, primitive or null fails it and becomes an empty object instead of an
        // error.
        val jsonObj = (element as? Map<String, JsonElement>)?.entries
            ?.associateByTo(LinkedHashMap(), { it.key }, { it.value }) ?: mapOf()
        return JsonObject(jsonObj)
    }
}
