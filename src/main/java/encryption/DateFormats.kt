package encryption

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object DateFormats {
    /** ISO 8601 in UTC with milliseconds, for the generation time sent with each encrypted field. */
    @JvmField
    val generationTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
}
