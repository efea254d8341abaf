package com.peldarex.elisa.network

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.peldarex.android.core.common.entity.cascader.InputBaseType
import com.peldarex.elisa.core.entity.cascader.InputGroupList
import com.peldarex.elisa.core.entity.cascader.InputList
import com.peldarex.elisa.core.entity.cascader.InputSearchableList
import org.json.JSONException
import java.lang.reflect.Type

class TaxonomyInputTypeJsonSerializer : JsonSerializer<InputBaseType> {
  /**
   * A null source, an unknown type or a null context throws org.json's JSONException, not a Gson
   * exception.
   */
  override fun serialize(
      src: InputBaseType?, typeOfSrc: Type?, context: JsonSerializationContext?
  ): JsonElement {
    // 1 - serialize the element according to its concrete input type
    val jsonElement =
      when (src?.type) {
        // The casts trust the type field. If it disagrees with the object's class, a
        // ClassCastException is thrown.
        InputBaseType.InputTypes.SIMPLE_LIST -> context?.serialize(src as InputList)
        InputBaseType.InputTypes.GROUPED_LIST -> context?.serialize(src as InputGroupList)
        InputBaseType.InputTypes.SEARCHABLE_LIST -> context?.serialize(src as InputSearchableList)
        else -> throw JSONException("Error when serializing Taxonomy property input type.")
      }

    // 2 - a null element means that serialization failed
    if (jsonElement == null) {
      throw JSONException("Error when serializing Taxonomy property input type.")
    }

    // 3 - if everything is all right, we can return the jsonElement
    return jsonElement
  }
}
