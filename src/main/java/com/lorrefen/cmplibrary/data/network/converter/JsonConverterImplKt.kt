/*
 * Lazily builds one shared Json instance, on first read of the converter property, that decodes
 * leniently, skips unknown keys and pretty-prints output; create returns a new JsonConverterImpl.
 */
package com.lorrefen.cmplibrary.data.network.converter

import kotlinx.serialization.json.Json

private val converterDelegate = lazy {
    Json(Json.Default) {
        encodeDefaults = true
        isLenient = true
        ignoreUnknownKeys = true
        allowStructuredMapKeys = true
        prettyPrint = true
        // Null properties are left out when encoding, and absent ones decode as null.
        explicitNulls = false
        prettyPrintIndent = "  "
        coerceInputValues = true
        useArrayPolymorphism = true
        allowSpecialFloatingPointValues = true
    }
}

fun JsonConverter.Companion.create(): JsonConverter = JsonConverterImpl()

val JsonConverter.Companion.converter: Json by converterDelegate
