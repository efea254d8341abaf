package app.inputformat

import android.text.Editable
import android.text.TextWatcher

/**
 * An [android.text.TextWatcher] that applies mask to editable field
 */
class MaskTextWatcher : TextWatcher {
  /**
   * Set while format rewrites the text, because str.replace calls this watcher again.
   */
  private var selfChange = false
  private var deleting = false
  private var cursorPosition = 0

  /** The position the next edit starts at, as the sheet that installs this watcher resets it. */
  var delimiterIndex: Int
    get() = cursorPosition
    set(value) {
      cursorPosition = value
    }

  override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
    deleting = count > after
    cursorPosition = start
  }

  override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
  }

  override fun afterTextChanged(editable: Editable) {
    if (selfChange) return

    // On deletion, reformat only if the position before the removed text is outside the mask or on
    // a separator.
    if (deleting) {
      val prevCharPosition: Int = cursorPosition - 1
      if (prevCharPosition < 0 || prevCharPosition >= 8 || "##-##-##"[prevCharPosition] != '#') {
        format(editable)
      }
    } else format(editable)
  }

  /**
   * Main method of this class that applies the mask
   *
   * @param str editable field
   */
  private fun format(str: Editable) {
    selfChange = true
    val sourceStr = str.toString()

    fun getRestrictedChar(mask: String): List<Char> = when (mask.length) {
      0 -> emptyList()
      1 -> listOf(mask[0])
      else -> mask.toMutableList()
    }

    // These are the mask characters other than '#', here two hyphens, and they are stripped from
    // the input.
    val restrictedChars = getRestrictedChar("##-##-##".filter { it != '#' }).distinct()
    val stringForMask = StringBuilder()

    for (sourceStrChar: Char in sourceStr) {
      if (sourceStrChar !in restrictedChars) stringForMask.append(sourceStrChar)
    }

    var sourceMaskCount: Int = 0
    "##-##-##".forEachIndexed { index, char ->
      if(char == '#'){
        sourceMaskCount++
      }
    }
    // Keep at most one character per '#' slot. There are six slots, so "1234567" becomes "123456".
    var source = stringForMask.toString().substring(0, minOf(stringForMask.length, sourceMaskCount))

    // The length grows with each inserted separator, so it is checked again on every step
    var index = 0
    // Example: "123456" becomes "12-34-56", with a hyphen inserted before index 2 and again before
    // index 5.
    while (index < source.length) {
      if ("##-##-##"[index] != '#') {
        source = source.substring(0, index) +
          "##-##-##"[index] +
          source.substring(index, source.length)
      }
      index++
    }

    val mask =  source.substring(0, minOf(8, source.length))
    // Replaces the whole content, which fires the watchers again.
    str.replace(0, str.length, mask)
    selfChange = false
  }
}
