package app.text

/**
 * Text checks and cuts for names, tags and form fields.
 */
object StringUtils {

    /** Null, empty and whitespace-only text count as blank. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun isNullOrBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun removeSuffix(text: String, suffix: String): String = text.removeSuffix(suffix)

    /** The text after the last delimiter, or all of it when there is none. */
    @JvmStatic
    fun substringAfterLast(text: String, delimiter: Char): String = text.substringAfterLast(delimiter)

    /** The text after the last delimiter, or [missing] when there is none. */
    @JvmStatic
    fun substringAfterLast(delimiter: Char, text: String, missing: String): String =
        text.substringAfterLast(delimiter, missing)

    /** The text before the first delimiter, or all of it when there is none. */
    @JvmStatic
    fun substringBefore(text: String, delimiter: Char): String = text.substringBefore(delimiter)

    /** The text without leading and trailing whitespace. */
    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()
}
