/*
 * Turns a JSON object into remote cascader item details by matching its raw "type" string against
 * fixed lowercase values. The object is then passed back to the Gson context with the matching
 * type token. Unmatched or missing types, and null context results, give
 * RemoteCascader.Item.Details.Undefined.
 */
package com.peldarex.elisa.network.cascader

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.peldarex.android.core.network.entity.RemoteCascader
import cascadertokens.RemoteFilterableCategoriesTypeToken
import cascadertokens.RemoteListableCategoriesTypeToken
import java.lang.reflect.Type

class RemoteCascaderJsonDeserializer : JsonDeserializer<Any?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any? {
        val jsonObject = json?.asJsonObject ?: throw JsonParseException("Element is null.")
        // The value is kept as a plain string, with no enum lookup. Any unrecognised or absent
        // type therefore reaches the else branch instead of throwing.
        val detailsType = jsonObject.getAsJsonPrimitive("type")?.asString

        // Matching is exact and case-sensitive. For example, "Listable_Categories" falls to
        // Undefined.
        return when (detailsType) {
            "listable_categories" -> {
                context?.deserialize<RemoteCascader.Item.Details>(
                    jsonObject,
                    RemoteListableCategoriesTypeToken().type
                ) ?: RemoteCascader.Item.Details.Undefined
            }
            "filterable_categories" -> {
                context?.deserialize<RemoteCascader.Item.Details.FilterableCategory>(
                    jsonObject,
                    RemoteFilterableCategoriesTypeToken().type
                ) ?: RemoteCascader.Item.Details.Undefined
            }
            else -> RemoteCascader.Item.Details.Undefined
        }
    }
}
