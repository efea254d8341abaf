// Stand-in for Adyen checkout 5.x (com.adyen.checkout), which no registry serves here: date formatting of the components, as used for the names of downloaded files.
package com.adyen.checkout.components.core.internal.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateUtils {
    /** The calendar's moment as year-month-day-hours-minutes-seconds, for example 2024-03-01-14-05-09. */
    fun formatDate(calendar: Calendar): String =
        SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(calendar.time)
}
