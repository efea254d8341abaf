/*
 * Captures the generic nullable string map type for Gson deserialization.
 */
package app.mapper2

import com.google.gson.reflect.TypeToken

class StringMapTypeToken2 : TypeToken<Map<String, String?>?>()
