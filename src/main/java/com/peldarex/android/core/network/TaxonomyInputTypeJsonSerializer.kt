/*
 * A Gson serializer that writes an InputBaseType through the context as its concrete class, chosen
 * by its type field, so the subclass's own fields are written. A null src, an unlisted type, or a
 * null result from the context, including when the context itself is null, all throw
 * JSONException.
 */
package com.peldarex.android.core.network

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.peldarex.android.core.common.entity.cascader.InputBaseType
import com.peldarex.android.core.common.entity.cascader.InputGroupList
import com.peldarex.android.core.common.entity.cascader.InputList
import com.peldarex.android.core.common.entity.cascader.InputSearchableList
import com.peldarex.android.core.common.entity.cascader.SimpleText
import java.lang.reflect.Type
import org.json.JSONException

class TaxonomyInputTypeJsonSerializer : JsonSerializer<Any?> {
    override fun serialize(src: Any?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        // The cast allows null through only to hit the throw. A src of any other class throws
        // ClassCastException.
        val inputType = src as InputBaseType? ?: throw JSONException("Error when serializing Taxonomy property input type.")

        // Each branch's cast must match the object's real class. A type field that names a
        // different subclass throws ClassCastException.
        return when (inputType.type) {
            InputBaseType.InputTypes.TEXT -> {
                context?.serialize(inputType as SimpleText)
            }
            InputBaseType.InputTypes.SIMPLE_LIST -> {
                context?.serialize(inputType as InputList)
            }
            InputBaseType.InputTypes.SEARCHABLE_LIST -> {
                context?.serialize(inputType as InputSearchableList)
            }
            InputBaseType.InputTypes.GROUPED_LIST -> {
                context?.serialize(inputType as InputGroupList)
            }
            else -> throw JSONException("Error when serializing Taxonomy property input type.")
        } ?: throw JSONException("Error when serializing Taxonomy property input type.")
    }
}
