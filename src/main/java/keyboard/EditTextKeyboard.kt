package keyboard

import android.widget.EditText
import app.compat.ViewUtils2

/**
 * Focuses the field with the cursor after its text and raises the keyboard for it.
 */
fun EditText.editTextFocusAndKeyboard() {
    setSelection(text?.length ?: 0)
    ViewUtils2.showKeyboard(this)
}
