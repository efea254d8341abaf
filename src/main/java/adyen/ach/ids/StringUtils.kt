package adyen.ach.ids

import app.error.throwApiError
import com.peldarex.android.core.network.entity.NetworkResponse

/**
 * String building helpers for toString methods and keys, and the API error rethrow used beside
 * them.
 */
object StringUtils {

    /** Null parts are written as "null", as string templates do. */
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("")

    /** Finishes a toString: appends the last value and the closing text, e.g. ")" */
    @JvmStatic
    fun appendAndClose(builder: StringBuilder, value: Any?, suffix: String): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, suffix: String): String = appendAndClose(builder, value, suffix)

    @JvmStatic
    fun appendBoolean(builder: StringBuilder, value: Boolean, suffix: String): String = appendAndClose(builder, value, suffix)

    /** Puts the prefix in front unless the text already starts with it, e.g. "44" gives "+44". */
    @JvmStatic
    fun withPrefix(text: String, prefix: String): String = if (text.startsWith(prefix)) text else prefix + text

    @JvmStatic
    fun handleApiError(response: NetworkResponse.ApiError<*>): Nothing = throwApiError(response)
}
