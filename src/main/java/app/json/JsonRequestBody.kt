/*
 * Holds a JSONArray's text and encodes it as UTF-8 bytes, with a matching JSON content type.
 */
package app.json

import java.io.UnsupportedEncodingException
import org.json.JSONArray

class JsonRequestBody(json: JSONArray) {

    val json: String? = json.toString()

    fun toBytes(): ByteArray {
        return try {
            // Falls back to an empty byte array when the string is null or encoding fails.
            json?.toByteArray(charset("utf-8")) ?: "".toByteArray()
        } catch (e: UnsupportedEncodingException) {
            "".toByteArray()
        }
    }

    companion object {
        @JvmField
        val CONTENT_TYPE = String.format("application/json; charset=%s", "utf-8")
    }
}
