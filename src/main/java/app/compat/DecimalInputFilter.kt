/*
 * Restricts a number field to one separator and at most two fraction digits. The platform calls
 * filter for each edit: returning null keeps the edit, and returning a string replaces it.
 */
package app.compat

import android.text.InputFilter
import android.text.Spanned

// Allows one decimal separator and at most two digits after it
class DecimalInputFilter(private val decimalSeparator: String) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        return when {
            // A typed '.' or ',' becomes the configured separator. On an empty field it becomes
            // "0" plus the separator, and it is dropped if the text already holds one.
            source.toString() == "." || source.toString() == "," -> {
                when {
                    !dest.toString().contains(decimalSeparator, false) -> {
                        val charsAfter = dest.toString().length - dstart
                        when {
                            // Three or more characters after the insertion point would exceed two
                            // fraction digits. In "1234" at position 1 that is 3, so the separator
                            // is dropped; at position 2 it is 2, which gives "12.34".
                            charsAfter - 1 >= 2 -> ""
                            dstart > 0 -> decimalSeparator
                            else -> "0$decimalSeparator"
                        }
                    }
                    else -> ""
                }
            }
            dest.toString().contains(decimalSeparator, false) -> {
                when {
                    // Only edits after the separator are checked: the would-be text is built and
                    // rejected when more than two characters follow the separator.
                    dstart > dest.toString().indexOf(decimalSeparator) -> {
                        val resultText = "" + dest.subSequence(0, dstart) + source.subSequence(start, end) +
                            dest.subSequence(dend, dest.length)
                        val decimalPart = resultText.substring(resultText.indexOf(decimalSeparator) + 1)
                        if (decimalPart.length > 2) "" else null
                    }
                    else -> source.toString()
                }
            }
            else -> source.toString()
        }
    }
}
