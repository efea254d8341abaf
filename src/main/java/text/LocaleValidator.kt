/*
 * Reports whether a Locale passes Locale.Builder's well-formedness checks, returning false instead
 * of throwing IllformedLocaleException.
 */
package text

import java.util.IllformedLocaleException
import java.util.Locale

/**
 * Check if locale is valid.
 */
fun isValidLocale(locale: Locale): Boolean {
    val isValid = try {
        Locale.Builder()
            .setLocale(locale)
            .build()
            true
    } catch (e: IllformedLocaleException) {
        false
    }
    return isValid
}
