package text

import java.util.regex.Pattern

/**
 * Remove whitespace from given value.
 */
fun removeWhitespaceAndChars(value: String, vararg chars: Char): String {
    // Example: value "12-34 56" with '-' gives "123456"; with no chars only whitespace is removed.
    val regex = "[\\s" + String(chars) + "]"
    val pattern = Pattern.compile(regex)
    val matcher = pattern.matcher(value)
    return matcher.replaceAll("") // Return without whitespace and the given chars
}
