/*
 * Turns a selected item whose content holds a JSON string into a Filter.Value, choosing the
 * variant from the shape of the parsed JSON.
 */
package app.mapper2

import app.obritor.SelectedItemContent
import app.resources5.Mapper
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.peldarex.android.core.common.entity.filter.Filter

class FilterValueMapper2(
    val gson: Gson,
) : Mapper<Any, Any> {

    override fun map(objectToMap: Any): Filter.Value {
        return toFilterValue(objectToMap as SelectedItemContent)
    }

    fun toFilterValue(item: SelectedItemContent): Filter.Value {
        // parseString throws on malformed JSON, so the content value must be valid JSON text.
        val content = JsonParser.parseString(item.content.value)
        val label = item.label
        // For example, "red" or 5 gives SimpleString with "red" or "5", {"min":"1"} gives
        // StringMap, and arrays or JSON null give Undefined.
        return if (content.isJsonPrimitive) {
            Filter.Value.SimpleString(label, content.asString)
        } else if (content.isJsonObject) {
            // The TypeToken carries the generic map type that a plain class reference would lose
            // to erasure.
            val type = StringMapTypeToken2().type
            val objectValue = gson.fromJson<Map<String, String>>(content, type)
            Filter.Value.StringMap(label, objectValue)
        } else {
            Filter.Value.Undefined
        }
    }
}
