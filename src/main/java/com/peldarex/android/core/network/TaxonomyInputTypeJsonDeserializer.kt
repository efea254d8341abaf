/*
 * A Gson deserializer that chooses a concrete input class for a taxonomy object from its type
 * field. The field's string is looked up in InputBaseType.InputTypes. Each of the four listed
 * values is deserialized by the context into its own class through that class's TypeToken. Any
 * other case gives InputBaseType.EMPTY.
 */
package com.peldarex.android.core.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.peldarex.android.core.common.entity.cascader.InputBaseType
import com.peldarex.android.core.common.entity.cascader.InputGroupList
import com.peldarex.android.core.common.entity.cascader.InputList
import com.peldarex.android.core.common.entity.cascader.InputSearchableList
import com.peldarex.android.core.common.entity.cascader.SimpleText
import java.lang.reflect.Type

class TaxonomyInputTypeJsonDeserializer : JsonDeserializer<Any?> {

    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): Any {
        val jsonElement = element ?: throw JsonParseException("Element is null.")

        // asJsonObject throws if the element is not a JSON object, for example an array or a
        // primitive.
        val jsonObject = jsonElement.asJsonObject
        val remoteType = jsonObject.getAsJsonPrimitive("type")

        // A missing type field gives null and so EMPTY. A string that names no constant makes
        // valueOf throw IllegalArgumentException, because the match is exact and case-sensitive.
        val inputType = remoteType?.asString?.let {
            InputBaseType.InputTypes.valueOf(it)
        }

        return when (inputType) {
            // Each branch passes the whole object, type field included, to the context with the
            // concrete class's token, so that class's own fields are filled.
            InputBaseType.InputTypes.GROUPED_LIST -> {
                val targetType = InputGroupListTypeToken().type
                (context?.deserialize<InputBaseType>(jsonObject, targetType) ?: InputBaseType.EMPTY) as InputGroupList
            }
            InputBaseType.InputTypes.SEARCHABLE_LIST -> {
                val targetType = InputSearchableListTypeToken().type
                (context?.deserialize<InputBaseType>(jsonObject, targetType) ?: InputBaseType.EMPTY) as InputSearchableList
            }
            InputBaseType.InputTypes.SIMPLE_LIST -> {
                val targetType = InputListTypeToken().type
                (context?.deserialize<InputBaseType>(jsonObject, targetType) ?: InputBaseType.EMPTY) as InputList
            }
            InputBaseType.InputTypes.TEXT -> {
                val targetType = SimpleTextTypeToken().type
                (context?.deserialize<InputBaseType>(jsonObject, targetType) ?: InputBaseType.EMPTY) as SimpleText
            }

            else -> {
                InputBaseType.EMPTY
            }
        }
    }
}
