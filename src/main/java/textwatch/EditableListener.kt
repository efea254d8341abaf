package textwatch

import android.text.Editable

/**
 * Told the text of an input field each time it changes.
 */
interface EditableListener {
    fun onEditableChanged(editable: Editable)
}
