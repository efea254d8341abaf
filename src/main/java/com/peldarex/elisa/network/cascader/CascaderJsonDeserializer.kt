/*
 * Turns a JSON object into cascader item details. It reads the "type" string as a
 * Cascader.Item.DetailsType name and passes the same object back to the Gson context with the type
 * token for that case. A missing type, a type with no branch, or a null result from the context
 * gives Cascader.Item.Details.Undefined.
 */
package com.peldarex.elisa.network.cascader

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.peldarex.elisa.core.entity.cascader.Cascader
import cascadertokens.CascaderDetailsTypeToken
import cascadertokens.FilterableCategoryTypeToken
import java.lang.reflect.Type

class CascaderJsonDeserializer : JsonDeserializer<Any?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any? {
        val jsonObject = json?.asJsonObject ?: throw JsonParseException("Element is null.")
        // valueOf needs an exact enum constant name. An unknown string therefore throws
        // IllegalArgumentException and does not fall through to Undefined; only a missing "type"
        // key gives null here.
        val detailsType = jsonObject.getAsJsonPrimitive("type")?.asString?.let {
            Cascader.Item.DetailsType.valueOf(it)
        }

        return when (detailsType) {
            Cascader.Item.DetailsType.LISTABLE_CATEGORY -> {
                // If the context is null, the elvis operator yields Undefined, so this branch
                // never returns null.
                context?.deserialize<Cascader.Item.Details>(
                    jsonObject,
                    CascaderDetailsTypeToken().type
                ) ?: Cascader.Item.Details.Undefined
            }
            Cascader.Item.DetailsType.FILTERABLE_CATEGORY -> {
                context?.deserialize<Cascader.Item.Details.FilterableCategory>(
                    jsonObject,
                    FilterableCategoryTypeToken().type
                ) ?: Cascader.Item.Details.Undefined
            }
            else -> Cascader.Item.Details.Undefined
        }
    }
}
