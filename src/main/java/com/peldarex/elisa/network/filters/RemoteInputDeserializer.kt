/*
 * Turns a JSON object into a RemoteInput subtype chosen by its "input_type" string, passing the
 * same object back to the Gson context with the matching type token. Compared with the filter
 * deserializer it adds "filter_group" and drops "clear_all" and "legacy-filter-group". Any unknown
 * or missing input type yields RemoteInput.Undefined rather than a list select. A null element
 * throws JsonParseException.
 */
package com.peldarex.elisa.network.filters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.peldarex.android.core.network.entity.filters.RemoteInput
import java.lang.reflect.Type
import tellavio.CascaderTypeToken as CascaderInputType
import tellavio.InputFilterGroupTypeToken as FilterGroupInputType
import tellavio.InputLegacyLocationTypeToken as LegacyLocationInputType
import tellavio.InputLegacyPriceTypeToken as LegacyPriceInputType
import tellavio.InputListSelectTypeToken as ListSelectInputType
import tellavio.InputListMultiSelectTypeToken as SchedulerProvider
import tellavio.InputSearchableMultiListSelectTypeToken as SearchableMultiListSelectInputType

/**
 * Like the filter deserializer, it ignores the type argument, so which fields use it depends on
 * how it is registered.
 */
internal class RemoteInputDeserializer : JsonDeserializer<Any> {
  @Throws(JsonParseException::class)
  override fun deserialize(elem: JsonElement?, type: Type?, context: JsonDeserializationContext?): Any {
    // A non-object element makes asJsonObject throw IllegalStateException before any branch runs.
    val jsonObject = elem?.asJsonObject

    if (jsonObject != null) {
      val inputType = jsonObject.getAsJsonPrimitive("input_type")?.asString

      if (inputType != null) {
        when (inputType) {
          "filter_group" -> {
            // This local inputType shadows the outer string and holds the Type handed to the
            // context.
            val inputType = FilterGroupInputType().type
            // A null context falls back to RemoteInput.Undefined, the same result as an unknown
            // type.
            return context?.deserialize<RemoteInput.FilterGroup>(jsonObject, inputType)
                ?: RemoteInput.Undefined
          }
          "searchable-list-multi-select" -> {
            val inputType = SearchableMultiListSelectInputType().type
            return context?.deserialize<RemoteInput.SearchableMultiListSelect>(jsonObject, inputType)
                ?: RemoteInput.Undefined
          }
          "list-select" -> {
            val inputType = ListSelectInputType().type
            return context?.deserialize<RemoteInput.ListSelect>(jsonObject, inputType)
                ?: RemoteInput.Undefined
          }
          "legacy-price" -> {
            val inputType = LegacyPriceInputType().type
            return context?.deserialize<RemoteInput.LegacyPrice>(jsonObject, inputType)
                ?: RemoteInput.Undefined
          }
          "cascader" -> {
            val inputType = CascaderInputType().type
            return context?.deserialize<RemoteInput.Cascader>(jsonObject, inputType)
                ?: RemoteInput.Undefined
          }
          "list-multi-select" -> {
            val inputType = SchedulerProvider().type
            return context?.deserialize<RemoteInput.ListMultiSelect>(jsonObject, inputType)
                ?: RemoteInput.Undefined
          }
          "legacy-location" -> {
            val inputType = LegacyLocationInputType().type
            return context?.deserialize<RemoteInput.LegacyLocation>(jsonObject, inputType)
                ?: RemoteInput.Undefined
          }
          else -> {
            // Unknown values such as "clear_all" end here with RemoteInput.Undefined, and nothing
            // in the object is parsed.
            return RemoteInput.Undefined
          }
        }
      }

      // Reached when input_type is absent, so such objects also map to Undefined.
      return RemoteInput.Undefined
    }

    // Only a null element gets here.
    throw JsonParseException("Element is null.")
  }

}
