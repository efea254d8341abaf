package util

/**
 * Tidies URLs that come back from outside services before they are passed on.
 */
object UrlHelper {

    /** The URL without the blanks around it; empty for a blank URL. */
    @JvmStatic
    fun normalize(url: String): String = url.trim()
}
