package com.peldarex.android.core.network.cascader

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.peldarex.android.core.common.entity.cascader.Cascader
import com.peldarex.android.core.common.entity.cascader.Cascader.Item.DetailsType.LISTABLE_CATEGORY
import org.json.JSONException
import java.lang.reflect.Type

class CascaderJsonSerializer : JsonSerializer<Cascader.Item.Details?> {

  override fun serialize(item: Cascader.Item.Details?, type: Type?,
      context: JsonSerializationContext?): JsonElement {
    // A null item or a null context leaves obj null, which ends in JSONException.
    val obj = item?.let {
      // Only LISTABLE_CATEGORY keeps its own fields. Every other type is cast to Undefined, and
      // the cast throws ClassCastException for any other subtype.
      when (it.type) {
        LISTABLE_CATEGORY -> context?.serialize(it as Cascader.Item.Details.ListableCategory)

        else -> context?.serialize(it as Cascader.Item.Details.Undefined)
      }
    }
    return obj ?: throw JSONException("Error when serializing cascader item details.")
  }

}
