/*
 * Maps a JSON object's input_type string to the matching RemoteInput subtype. It then lets Gson's
 * context deserialize the object with that subtype's token type. Unlike RemoteFilterDeserializer,
 * unknown or missing input_type values become RemoteInput.Undefined without any parsing.
 */
package com.peldarex.android.core.network.filters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.peldarex.android.core.network.entity.filters.RemoteInput
import tellavio.CascaderTypeToken
import tellavio.InputFilterGroupTypeToken
import tellavio.InputLegacyLocationTypeToken
import tellavio.InputLegacyPriceTypeToken
import tellavio.InputListMultiSelectTypeToken
import tellavio.InputListSelectTypeToken
import tellavio.InputSearchableMultiListSelectTypeToken
import java.lang.reflect.Type

class RemoteInputDeserializer : JsonDeserializer<Any> {

    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): Any {
        // A null element throws JsonParseException, and a non-object element fails inside Gson's
        // asJsonObject.
        val jsonObject = element?.asJsonObject ?: throw JsonParseException("Element is null.")
        // An absent input_type gives null here, which selects the else branch and so Undefined.
        val inputType = jsonObject.getAsJsonPrimitive("input_type")?.asString
        // Here the group tag is filter_group, with an underscore, and there is no
        // legacy-filter-group or clear_all case. A null context or a null deserialize result also
        // becomes Undefined.
        return when (inputType) {
            "filter_group" -> context?.deserialize<RemoteInput.FilterGroup>(jsonObject, InputFilterGroupTypeToken().type)
            "searchable-list-multi-select" -> context?.deserialize<RemoteInput.SearchableMultiListSelect>(jsonObject, InputSearchableMultiListSelectTypeToken().type)
            "list-select" -> context?.deserialize<RemoteInput.ListSelect>(jsonObject, InputListSelectTypeToken().type)
            "list-multi-select" -> context?.deserialize<RemoteInput.ListMultiSelect>(jsonObject, InputListMultiSelectTypeToken().type)
            "legacy-location" -> context?.deserialize<RemoteInput.LegacyLocation>(jsonObject, InputLegacyLocationTypeToken().type)
            "legacy-price" -> context?.deserialize<RemoteInput.LegacyPrice>(jsonObject, InputLegacyPriceTypeToken().type)
            "cascader" -> context?.deserialize<RemoteInput.Cascader>(jsonObject, CascaderTypeToken().type)
            else -> RemoteInput.Undefined
        } ?: RemoteInput.Undefined
    }

}
