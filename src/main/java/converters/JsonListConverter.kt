package converters

import org.json.JSONArray

/**
 * Writes a list of strings as one JSON array string, e.g. ["cars","bikes"].
 */
object JsonListConverter {

    @JvmStatic
    fun convert(values: List<String>): String = JSONArray(values).toString()
}
