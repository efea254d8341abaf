/*
 * Reads RemoteCascader.Item.Details by matching the payload's lower-case "type" string to the
 * listable or filterable category, returning Undefined for a missing or unknown value instead of
 * throwing.
 */
package com.peldarex.android.core.network.cascader

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.peldarex.android.core.network.entity.RemoteCascader
import java.lang.reflect.Type
import app.cascader2.RemoteFilterableCategoryToken
import app.cascader2.RemoteListableCategoryToken

class RemoteCascaderJsonDeserializer : JsonDeserializer<RemoteCascader.Item.Details?> {

  override fun deserialize(element: JsonElement?, type: Type?,
      context: JsonDeserializationContext?): RemoteCascader.Item.Details? {
    // Null or non-object input still throws; only the type dispatch is lenient.
    val obj = element?.asJsonObject ?: throw JsonParseException("Element is null.")
    val detailsType = obj.getAsJsonPrimitive("type")?.asString

    // Matching is exact and case-sensitive: "Listable_categories" or "listable_category" falls to
    // Undefined, as does a null context.
    return when (detailsType) {
      "listable_categories" -> context?.let { it.deserialize<RemoteCascader.Item.Details.ListableCategory>(obj,
          RemoteListableCategoryToken().type) }
          ?: RemoteCascader.Item.Details.Undefined

      "filterable_categories" -> context?.let { it.deserialize<RemoteCascader.Item.Details.FilterableCategory>(obj,
          RemoteFilterableCategoryToken().type) }
          ?: RemoteCascader.Item.Details.Undefined

      else -> RemoteCascader.Item.Details.Undefined
    }
  }

}
