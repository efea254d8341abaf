/*
 * Formats epoch milliseconds or a Date into day-month-year text, and both methods share one logger
 * field built from the class name. On any exception they call the logger's logProductType() and
 * return an empty string instead of throwing. formatShortDate uses a fixed numeric pattern in the
 * default locale, while formatLongDate picks its pattern from the preferred locale's language.
 */
package app.session

import app.billing.ProductDetailsRequest
import app.compat.ViewUtils
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date formatting helpers. Errors are logged and yield an empty string.
 */
object DateFormats {
    /**
     * The pattern pads the day and month to two digits: day 5 of month 3 comes out as "05.03."
     * followed by the four-digit year, read in the default time zone.
     */
    fun formatShortDate(epochMillis: Long) : String {
        try {
            val timestamp = Timestamp(epochMillis)
            val date = Date(timestamp.time)
            return SimpleDateFormat(
                "dd.MM.yyyy", Locale.getDefault()
            ).format(date)
        } catch (e: Exception) {
            LOG.logProductType()
        }
        return ""
    }

    fun formatLongDate(date: Date): String {
        try {
            val locale: Locale = ViewUtils.getPreferredLocale()
            var pattern = "d'.' MMMM yyyy"
            // German keeps the plain "d'.'" pattern, so day 5 prints as "5."; every other language
            // gets an English ordinal suffix.
            if (Locale.GERMAN.language != locale.language) {
                val cal: Calendar = Calendar.getInstance()
                cal.setTime(date)
                val dayOfMonth: Int = cal.get(Calendar.DAY_OF_MONTH)
                var suffix = "th"
                // Only days 1, 2, 3, 21, 22, 23 and 31 are matched, so days 11, 12 and 13 keep
                // "th": 12 gives "12th" and 22 gives "22nd".
                when (dayOfMonth) {
                    1 -> suffix = "st"
                    2 -> suffix = "nd"
                    3 -> suffix = "rd"
                    21 -> suffix = "st"
                    22 -> suffix = "nd"
                    23 -> suffix = "rd"
                    31 -> suffix = "st"
                }
                // The suffix is quoted so that SimpleDateFormat prints it as literal text and does
                // not read its letters as pattern fields.
                pattern = "d'$suffix' MMMM yyyy"
            }
            // The month name is written in the preferred locale's language.
            return SimpleDateFormat(pattern, locale).format(date)
        } catch (e: Exception) {
            LOG.logProductType()
        }
        return ""
    }

    // Log tag is "shp_" plus the class name, cut to 25 characters when longer than 26
    private val LOG: ProductDetailsRequest = ProductDetailsRequest(
        DateFormats::class.java.simpleName.let { name ->
            if (name.length > 26) "shp_" + name.substring(0, 25) else "shp_" + name
        }
    )
}
