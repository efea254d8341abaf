/*
 * Gson deserializer for InputBaseType. It reads the type string of a JSON object and hands the
 * whole object back to the context as the matching concrete list class. A missing type gives
 * InputBaseType.EMPTY.
 */
package com.peldarex.elisa.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.common.entity.cascader.InputBaseType
import com.peldarex.elisa.core.entity.cascader.InputGroupList
import com.peldarex.elisa.core.entity.cascader.InputList
import com.peldarex.elisa.core.entity.cascader.InputSearchableList
import java.lang.reflect.Type

class TaxonomyInputTypeJsonDeserializer : JsonDeserializer<InputBaseType> {
  override fun deserialize(
      json: JsonElement?,
      typeOfT: Type?,
      context: JsonDeserializationContext?
  ): InputBaseType {
    // asJsonObject throws for an element that is not a JSON object, so only objects get past this
    // point.
    val inputProperties = json?.asJsonObject
    if (inputProperties == null) {
      throw JsonParseException("Element is null.")
    }

    // If the type member is absent, inputType stays null and the else branch returns EMPTY. A name
    // outside the enum makes valueOf throw.
    val inputType = inputProperties.getAsJsonPrimitive("type")?.asString?.let {
      InputBaseType.InputTypes.valueOf(
          it
      )
    }
    // Each branch asks the context to deserialize the same object as the concrete class for its
    // type and casts the result to that class.
    return when (inputType) {
      InputBaseType.InputTypes.GROUPED_LIST -> (context?.deserialize<InputBaseType>(
          inputProperties, object : TypeToken<InputGroupList>() {}.type
      )
          ?: InputBaseType.EMPTY) as InputGroupList

      InputBaseType.InputTypes.SEARCHABLE_LIST -> (context?.deserialize<InputBaseType>(
          inputProperties, object : TypeToken<InputSearchableList>() {}.type
      )
          ?: InputBaseType.EMPTY) as InputSearchableList

      InputBaseType.InputTypes.SIMPLE_LIST -> (context?.deserialize<InputBaseType>(
          inputProperties, object : TypeToken<InputList>() {}.type
      )
          ?: InputBaseType.EMPTY) as InputList

      else -> InputBaseType.EMPTY
    }
  }
}
