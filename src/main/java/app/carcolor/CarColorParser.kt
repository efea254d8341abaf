/*
 * Turns a colour name into a CarColor by upper-casing it in Locale.US; null or unknown names give
 * null.
 */
package app.carcolor

import com.peldarex.android.core.common.color.CarColor
import java.util.Locale

object CarColorParser {
    @JvmStatic
    fun parseCarColor(value: String?): CarColor? {
        return try {
            value?.let { CarColor.valueOf(it.uppercase(Locale.US)) }
        } catch (e: Exception) {
            null
        }
    }
}
