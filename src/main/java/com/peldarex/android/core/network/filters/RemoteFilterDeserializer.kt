/*
 * Picks the RemoteFilter subtype for a JSON object by reading its input_type string. It then hands
 * the object back to Gson's context to be deserialized as the matching token's type. Unknown or
 * missing input_type values are parsed as ListSelect. A null result becomes
 * RemoteFilter.Undefined.
 */
package com.peldarex.android.core.network.filters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.peldarex.android.core.network.entity.filters.RemoteFilter
import tellavio.LegacyFilterGroupTypeToken
import tellavio.LegacyLocationMapTypeToken
import tellavio.IntMapTypeToken
import tellavio.ListMultiSelectTypeToken
import tellavio.ListSelectTypeToken
import tellavio.SearchableMultiListSelectTypeToken
import tellavio.SimpleStringTypeToken
import tellavio.StringMapTypeToken
import java.lang.reflect.Type

class RemoteFilterDeserializer : JsonDeserializer<Any> {

    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): Any {
        // A null element fails at once with JsonParseException, while a non-object element makes
        // Gson's asJsonObject throw instead.
        val jsonObject = element?.asJsonObject ?: throw JsonParseException("Element is null.")
        // A missing input_type key yields null, which falls to the else branch and so to
        // ListSelect.
        val inputType = jsonObject.getAsJsonPrimitive("input_type")?.asString
        // Some tags map to differently named subtypes: legacy-price to IntMap, cascader to
        // SimpleString and clear_all to StringMap. If the context is null or deserialize returns
        // null, the result falls through to Undefined.
        return when (inputType) {
            "searchable-list-multi-select" -> context?.deserialize<RemoteFilter.SearchableMultiListSelect>(jsonObject, SearchableMultiListSelectTypeToken().type)
            "list-select" -> context?.deserialize<RemoteFilter.ListSelect>(jsonObject, ListSelectTypeToken().type)
            "list-multi-select" -> context?.deserialize<RemoteFilter.ListMultiSelect>(jsonObject, ListMultiSelectTypeToken().type)
            "legacy-location" -> context?.deserialize<RemoteFilter.LegacyLocationMap>(jsonObject, LegacyLocationMapTypeToken().type)
            "legacy-price" -> context?.deserialize<RemoteFilter.IntMap>(jsonObject, IntMapTypeToken().type)
            "legacy-filter-group" -> context?.deserialize<RemoteFilter.LegacyFilterGroup>(jsonObject, LegacyFilterGroupTypeToken().type)
            "cascader" -> context?.deserialize<RemoteFilter.SimpleString>(jsonObject, SimpleStringTypeToken().type)
            "clear_all" -> context?.deserialize<RemoteFilter.StringMap>(jsonObject, StringMapTypeToken().type)
            else -> context?.deserialize<RemoteFilter.ListSelect>(jsonObject, ListSelectTypeToken().type)
        } ?: RemoteFilter.Undefined
    }

}
