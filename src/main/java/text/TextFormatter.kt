package text

import androidx.core.text.HtmlCompat

/**
 * Server texts shown as plain text: HTML entities and tags in them are resolved, e.g.
 * "5 &pound;" gives "5 £".
 */
object TextFormatter {

    @JvmStatic
    fun format(text: String): String = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
}
