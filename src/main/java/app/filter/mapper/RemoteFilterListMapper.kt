/*
 * Parses a JSON array string with Gson and reads each element as a RemoteFilter. Each one then
 * goes through the filter value mapper, and Filter.Value.Undefined stands in whenever that mapper
 * returns null, so every element yields one entry, in order.
 */
package app.filter.mapper

import app.resources5.Mapper
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.core.network.entity.filters.RemoteFilter

class RemoteFilterListMapper(
    private val gson: Gson,
    private val filterMapper: FilterValueMapper
): Mapper<String, List<Filter.Value>> {

    override fun map(objectToMap: String): List<Filter.Value> = gson.fromJson(objectToMap, JsonArray::class.java)
        .map { gson.fromJson<RemoteFilter>(it, RemoteFilterType().type) }
        .map { filterMapper.map(it) ?: Filter.Value.Undefined }
}
