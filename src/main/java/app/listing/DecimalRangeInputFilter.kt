/*
 * Rejects edits that would leave a text field's number outside a range. filter builds the text as
 * it would read after the edit, parses it as BigDecimal, and returns null to keep the edit or an
 * empty string to drop the typed text.
 */
package app.listing

import android.text.InputFilter
import android.text.Spanned
import java.math.BigDecimal

class DecimalRangeInputFilter(val min: BigDecimal, val max: BigDecimal, val onOutOfRange: ((BigDecimal) -> Unit)?) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        try {
            val newValue = dest.subSequence(0, dstart).toString()
                .plus(source.toString())
                .plus(dest.subSequence(dend, dest.length).toString())
            val input = BigDecimal(newValue)
            val isInRange: Boolean
            // Bounds may come in either order: with min 10 and max 1 the accepted range is still 1
            // to 10.
            if (max > min) {
                isInRange = input.compareTo(min) >= 0 && input.compareTo(max) <= 0
            } else {
                isInRange = input.compareTo(max) >= 0 && input.compareTo(min) <= 0
            }
            if (isInRange) {
                return null
            } else {
                onOutOfRange?.invoke(max)
            }
        } catch (e: NumberFormatException) {
        }
        // Out-of-range input reaches here after reporting max to the callback, as does text
        // BigDecimal cannot parse, such as a lone "-". With range 0 to 100 and "10" in the field,
        // typing "5" gives "105", which is dropped and leaves "10".
        return ""
    }
}
