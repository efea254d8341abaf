package textinput

import android.text.Editable

/**
 * Told the text of a search field each time it changes.
 */
interface CallbackMarker {
    fun onTextChanged(editable: Editable)
}
