/*
 * Turns a list of selected items into one filter value labelled with the first item's label. Each
 * item's content string is parsed as JSON: primitives are collected as strings into a StringArray,
 * and objects are decoded by Gson into string maps collected into a MapArray. An empty list, or
 * any element that is neither primitive nor object, gives Undefined.
 */
package app.mapper2

import app.obritor.SelectedItemContent
import app.resources5.Mapper
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.peldarex.android.core.common.entity.filter.Filter

class FilterValueMapper(private val gson: Gson) : Mapper<List<Any?>, Filter.Value> {
    override fun map(objectToMap: List<Any?>): Filter.Value {
        if (objectToMap.isEmpty()) {
            return Filter.Value.Undefined
        }
        val value: Filter.Value
        // Every element is cast to SelectedItemContent, so a list holding any other type throws
        // ClassCastException.
        val label = (objectToMap[0] as SelectedItemContent).label
        // The first item's JSON shape decides whether string values or string maps are collected
        value = if (JsonParser.parseString((objectToMap[0] as SelectedItemContent).content.value).isJsonPrimitive) {
            Filter.Value.StringArray(label, ArrayList())
        } else {
            Filter.Value.MapArray(label, ArrayList())
        }
        for (untypedSelectedItemContent in objectToMap) {
            val selectedItemContent = untypedSelectedItemContent as SelectedItemContent
            // Malformed content makes parseString throw rather than return Undefined.
            val element = JsonParser.parseString(selectedItemContent.content.value)
            if (element.isJsonPrimitive) {
                // Items must share the first item's shape: if the first is a primitive and a later
                // one an object, the cast to MapArray throws.
                val arrayList = (value as Filter.Value.StringArray).value as ArrayList<String>?
                arrayList?.add(element.asString)
            } else if (element.isJsonObject) {
                val arrayList2 = (value as Filter.Value.MapArray).value as ArrayList<Map<String, String>>?
                arrayList2?.add(gson.fromJson<Map<String, String>>(
                    element,
                    StringMapTypeToken().type
                ))
            } else {
                return Filter.Value.Undefined
            }
        }
        return value
    }
}
