/*
 * Carries the generic Map<String, String> type at runtime so Gson can decode JSON objects into
 * string maps.
 */
package app.mapper2

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
