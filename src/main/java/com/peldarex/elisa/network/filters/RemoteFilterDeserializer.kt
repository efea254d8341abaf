/*
 * Turns a JSON object into a RemoteFilter subtype chosen by its "input_type" string. The
 * deserializer reads that field and picks a type token matching the value. It then hands the same
 * object back to the Gson context to build the concrete class. Unknown or absent values fall back
 * to a list select, a null context yields RemoteFilter.Undefined, and a null element throws
 * JsonParseException.
 */
package com.peldarex.elisa.network.filters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.peldarex.android.core.network.entity.filters.RemoteFilter
import java.lang.reflect.Type
import tellavio.IntMapTypeToken as IntMapType
import tellavio.LegacyFilterGroupTypeToken as LegacyFilterGroupType
import tellavio.ListMultiSelectTypeToken as ListMultiSelectType
import tellavio.ListSelectTypeToken as ListSelectType
import tellavio.LegacyLocationMapTypeToken as LocationPermissionState
import tellavio.SearchableMultiListSelectTypeToken as SearchableMultiListSelectType
import tellavio.SimpleStringTypeToken as SimpleStringType
import tellavio.StringMapTypeToken as StringMapType

/**
 * Declared for Any and never reading the type argument, so routing to it depends entirely on how
 * it is registered.
 */
internal class RemoteFilterDeserializer : JsonDeserializer<Any> {
  @Throws(JsonParseException::class)
  override fun deserialize(elem: JsonElement?, type: Type?, context: JsonDeserializationContext?): Any {

    // Gson's asJsonObject throws IllegalStateException for a non-object element, so only a null
    // element reaches the exception at the end.
    val jsonObject = elem?.asJsonObject
    if (jsonObject != null) {
      // A missing field gives null here, which skips the when and lands on the list-select
      // fallback below.
      val inputType = jsonObject.getAsJsonPrimitive("input_type")?.asString

      if (inputType != null) {
        when (inputType) {
          "searchable-list-multi-select" -> {
            val answerType = SearchableMultiListSelectType().type
            // Each branch passes the same object with a narrower type; when context is null, the
            // elvis returns RemoteFilter.Undefined instead of failing.
            return context?.deserialize<RemoteFilter.SearchableMultiListSelect>(jsonObject, answerType)
                ?: RemoteFilter.Undefined
          }
          "clear_all" -> {
            // The value "clear_all" is read as a string map, not as one of the select types.
            val answerType = StringMapType().type
            return context?.deserialize<RemoteFilter.StringMap>(jsonObject, answerType)
                ?: RemoteFilter.Undefined
          }
          "list-select" -> {
            val answerType = ListSelectType().type
            return context?.deserialize<RemoteFilter.ListSelect>(jsonObject, answerType)
                ?: RemoteFilter.Undefined
          }
          "legacy-filter-group" -> {
            val answerType = LegacyFilterGroupType().type
            return context?.deserialize<RemoteFilter.LegacyFilterGroup>(jsonObject, answerType)
                ?: RemoteFilter.Undefined
          }
          "legacy-price" -> {
            // Legacy price filters are read as an integer map.
            val answerType = IntMapType().type
            return context?.deserialize<RemoteFilter.IntMap>(jsonObject, answerType)
                ?: RemoteFilter.Undefined
          }
          "cascader" -> {
            // On this side a cascader becomes a simple string filter, while the input deserializer
            // builds a separate Cascader class for the same value.
            val answerType = SimpleStringType().type
            return context?.deserialize<RemoteFilter.SimpleString>(jsonObject, answerType)
                ?: RemoteFilter.Undefined
          }
          "list-multi-select" -> {
            val answerType = ListMultiSelectType().type
            return context?.deserialize<RemoteFilter.ListMultiSelect>(jsonObject, answerType)
                ?: RemoteFilter.Undefined
          }
          "legacy-location" -> {
            val answerType = LocationPermissionState().type
            return context?.deserialize<RemoteFilter.LegacyLocationMap>(jsonObject, answerType)
                ?: RemoteFilter.Undefined
          }
          else -> {}
        }
      }

      // Unknown or missing input type falls back to a list select
      val answerType = ListSelectType().type
      // For example, an object with "input_type" set to "slider", or with no such field, is parsed
      // here as RemoteFilter.ListSelect.
      return context?.deserialize<RemoteFilter.ListSelect>(jsonObject, answerType)
          ?: RemoteFilter.Undefined
    }

    // Reached only when elem is null, since every non-null object path returns above.
    throw JsonParseException("Element is null.")
  }
}
