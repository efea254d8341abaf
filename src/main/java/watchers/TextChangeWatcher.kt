package watchers

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Clears the error shown on an input as soon as its text is edited.
 */
class TextChangeWatcher(private val input: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        input.error = null
    }
}
