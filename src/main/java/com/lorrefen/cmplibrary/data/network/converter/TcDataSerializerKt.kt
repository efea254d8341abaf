/*
 * Copies the map into a new ordered Map<String, Any>; a null receiver gives an empty map.
 */
package com.lorrefen.cmplibrary.data.network.converter

import kotlinx.serialization.json.JsonElement

fun Map<String, JsonElement>?.toMapOfAny(): Map<String, Any> {
    return LinkedHashMap<String, Any>().apply {
        this@toMapOfAny?.forEach {
            put(it.key, it.value)
        }
    }
}
