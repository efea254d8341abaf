/*
 * Writes Cascader.Item.Details through the serialization context, choosing the class to serialize
 * by the item's type, and throws rather than returning nothing.
 */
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
    val obj = item?.let {
      // LISTABLE_CATEGORY is serialized as ListableCategory. Every other type is serialized
      // by its own runtime class.
      when (it.type) {
        // Throws ClassCastException if an item marked LISTABLE_CATEGORY is not a ListableCategory.
        LISTABLE_CATEGORY -> context?.serialize(it as Cascader.Item.Details.ListableCategory)

        else -> context?.serialize(it, it.javaClass)
      }
    }
    // A null item or a null context ends here with JSONException.
    return obj ?: throw JSONException("Error when serializing cascader item details.")
  }

}
