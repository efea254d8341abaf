/*
 * Reads Cascader.Item.Details by dispatching on the object's "type" field, an enum constant name,
 * to the listable or filterable category; a missing type or any other constant yields Undefined.
 */
package com.peldarex.android.core.network.cascader

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.peldarex.android.core.common.entity.cascader.Cascader
import com.peldarex.android.core.common.entity.cascader.Cascader.Item.DetailsType.FILTERABLE_CATEGORY
import com.peldarex.android.core.common.entity.cascader.Cascader.Item.DetailsType.LISTABLE_CATEGORY
import java.lang.reflect.Type
import app.cascader2.CascaderFilterableCategoryToken
import app.cascader2.CascaderListableCategoryToken

class CascaderJsonDeserializer : JsonDeserializer<Cascader.Item.Details?> {

  override fun deserialize(element: JsonElement?, type: Type?,
      context: JsonDeserializationContext?): Cascader.Item.Details? {
    // A null element throws JsonParseException; asJsonObject also fails for non-object JSON.
    val obj = element?.asJsonObject ?: throw JsonParseException("Element is null.")
    // valueOf needs the exact constant name, e.g. "LISTABLE_CATEGORY"; an unrecognized string
    // throws IllegalArgumentException instead of falling back to Undefined.
    val detailsType = obj.getAsJsonPrimitive("type")?.asString?.let {
      Cascader.Item.DetailsType.valueOf(it)
    }

    // Falls back to Undefined when the context is null or returns null.
    return when (detailsType) {
      LISTABLE_CATEGORY -> context?.deserialize<Cascader.Item.Details.ListableCategory>(obj,
          CascaderListableCategoryToken().type)
          ?: Cascader.Item.Details.Undefined

      FILTERABLE_CATEGORY -> context?.deserialize<Cascader.Item.Details.FilterableCategory>(obj,
          CascaderFilterableCategoryToken().type)
          ?: Cascader.Item.Details.Undefined

      else -> Cascader.Item.Details.Undefined
    }
  }

}
