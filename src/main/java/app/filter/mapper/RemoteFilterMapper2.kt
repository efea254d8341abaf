/*
 * Converts a network RemoteFilter into the app's Filter.Value, picking the variant from the
 * runtime subtype. Plain string, string-map and int-map filters are copied across, with a null
 * name turned into an empty string. Legacy groups go to the injected legacy converter. List-select
 * filters carry raw JSON, which Gson decodes into a string, a string map, a string list or a list
 * of string maps, depending on the JSON shape. Unknown subtypes and unrecognised JSON shapes
 * become Filter.Value.Undefined.
 */
package app.filter.mapper

import app.mapping.ping.LegacyFilterGroupMapper
import app.resources5.Mapper
import app.collections.CollectionUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.core.network.entity.filters.RemoteFilter

class RemoteFilterMapper2(
    private val gson: Gson,
    private val legacyConverter: LegacyFilterGroupMapper,
) :
    Mapper<RemoteFilter, Filter.Value?> {
    override fun map(o: RemoteFilter): Filter.Value? =
        when (o) {
            is RemoteFilter.SimpleString -> {
                Filter.Value.SimpleString(o.name.orEmpty(), o.value)
            }
            is RemoteFilter.StringMap -> {
                Filter.Value.StringMap(
                    o.name.orEmpty(),
                    o.value?.let { CollectionUtils.toMap(it) }
                )
            }
            is RemoteFilter.IntMap -> {
                Filter.Value.IntMap(
                    o.name.orEmpty(),
                    o.value?.let { CollectionUtils.toMap(it) }
                )
            }
            is RemoteFilter.LegacyFilterGroup -> {
                legacyConverter.map(o)
            }
            is RemoteFilter.LegacyLocationMap -> {
                val radius = o.value?.radius
             Filter.Value.LegacyLocationMap(
                    o.name.orEmpty(),
                    Filter.Value.LegacyLocationMap.LegacyLocationValue(
                        // a missing radius or one of 5000 is passed on as -1
                        if (radius != null && radius != 5000) {
                            radius
                        } else {
                            -1
                        },
                        Filter.Value.LegacyLocationMap.LegacyLocationValue.LatLngLocation(
                            o.value?.location?.lat ?: 0.0,
                            o.value?.location?.lng ?: 0.0
                        )
                    )
                )
            }
            is RemoteFilter.ListSelect -> {
                // A JSON object becomes a string map and a primitive becomes a single string; a
                // null value, an array or JSON null gives Undefined.
                when (val value: JsonElement? = o.value) {
                    is JsonObject -> {
                        // The anonymous TypeToken subclass keeps the Map<String, String> type
                        // arguments that erasure would otherwise drop, so Gson can decode the
                        // object with them.
                        val value1 =
                            gson.fromJson<Map<String, String>>(
                                value,
                                object : TypeToken<Map<String, String>>() {}.type
                            )
                        Filter.Value.StringMap(o.name.orEmpty(), value1)
                    }
                    is JsonPrimitive -> {
                        // asString returns the text of any primitive, so a number such as 3
                        // becomes "3".
                        Filter.Value.SimpleString(o.name.orEmpty(), value.asString.orEmpty())
                    }
                    else -> {
                        Filter.Value.Undefined
                    }
                }
            }
            is RemoteFilter.ListMultiSelect -> {
                val json = o.value

                // Only the first array element decides the decoder. For example, ["a","b"] becomes
                // a StringArray and [{"k":"v"}] becomes a MapArray. A null value or an empty array
                // gives Undefined.
                when {
                    json?.asJsonArray?.firstOrNull() is JsonPrimitive -> stringArray(o.name, json)
                    json?.asJsonArray?.firstOrNull() is JsonObject -> mapArray(o.name, json)
                    else -> Filter.Value.Undefined
                }
            }
            is RemoteFilter.SearchableMultiListSelect -> {
                val json = o.value

                // The dispatch is the same as for ListMultiSelect, so both subtypes map the same
                // JSON to the same value.
                when {
                    json?.asJsonArray?.firstOrNull() is JsonPrimitive -> stringArray(o.name, json)
                    json?.asJsonArray?.firstOrNull() is JsonObject -> mapArray(o.name, json)
                    else -> Filter.Value.Undefined
                }
            }
            else -> Filter.Value.Undefined
        }

    /**
     * Gson decodes json as a list of string maps, using a TypeToken that keeps the generic types.
     * The list is copied with toList and wrapped with the name, or an empty name when it is null.
     */
    fun mapArray(
        name: String?,
        json: JsonElement?
    ): Filter.Value.MapArray {
        return Filter.Value.MapArray(
            name.orEmpty(),
            gson.fromJson<List<Map<String, String>?>>(
                json,
                object : TypeToken<List<Map<String, String>?>>() {}.type
            ).toList() as List<Map<String, String>>
        )
    }

    /**
     * Decodes json into a list of strings the same way mapArray decodes maps, then pairs it with
     * the name or an empty string.
     */
    fun stringArray(
        name: String?,
        json: JsonElement?
    ): Filter.Value.StringArray {
        return Filter.Value.StringArray(
            name.orEmpty(),
            gson.fromJson<List<String?>>(
                json,
                object : TypeToken<List<String?>>() {}.type
            ).toList() as List<String>
        )
    }
}
