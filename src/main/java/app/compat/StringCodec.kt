package app.compat

import android.util.Base64

/**
 * Turns text into Base64 for storing in preferences and back.
 */
object StringCodec {

    @JvmStatic
    fun encode(text: String): String = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    /** Text that isn't Base64, such as a missing value's placeholder, gives "". */
    @JvmStatic
    fun decode(encoded: String): String = try {
        String(Base64.decode(encoded, Base64.NO_WRAP), Charsets.UTF_8)
    } catch (e: IllegalArgumentException) {
        ""
    }
}

fun String.encode(): String = StringCodec.encode(this)
