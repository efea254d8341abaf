/*
 * Turns cascader item details back into JSON through the Gson serialization context. It switches
 * on the details' own type property, and it throws org.json's JSONException whenever no element is
 * produced.
 */
package com.peldarex.elisa.network.cascader

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.peldarex.elisa.core.entity.cascader.Cascader
import java.lang.reflect.Type
import org.json.JSONException

class CascaderJsonSerializer : JsonSerializer<Any?> {

    override fun serialize(
        src: Any?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        val elementString = src?.let {
            // The unchecked cast throws ClassCastException if Gson hands over any value that is
            // not Cascader.Item.Details.
            it as Cascader.Item.Details?
        }?.let { details ->
            when (details.type) {
                // The LISTABLE_CATEGORY case casts to the ListableCategory subclass before
                // serializing. A details object that reports this type but is another subclass
                // throws ClassCastException.
                Cascader.Item.DetailsType.LISTABLE_CATEGORY -> context?.serialize(details as Cascader.Item.Details.ListableCategory)
                else -> context?.serialize(details)
            }
        }

        // A null src or a null context both leave elementString null and end in this exception.
        return elementString ?: throw JSONException(ITEM_ERROR)
    }

    private companion object {

        const val ITEM_ERROR = "Error when serializing cascader item details."
    }
}
