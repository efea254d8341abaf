package app.inputformat

import android.text.InputFilter
import android.text.Spanned

/**
 * Rejects input that contains any character other than digits and hyphens
 */
class DigitsOrHyphenFilter : InputFilter {

  override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
    for (i in start until end)
      // Returning "" drops the whole inserted chunk if any one character fails. Returning null
      // accepts the input unchanged.
      if (Character.isDigit(source[i]).not() && source[i].toString() != "-") return ""

    return null
  }

}
