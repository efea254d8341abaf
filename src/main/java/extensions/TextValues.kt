package extensions

import android.widget.EditText

/** Puts [value] into [editText] with the cursor after it, as if it had been typed. */
fun setTextValue(editText: EditText, value: String) {
    editText.setText(value)
    editText.setSelection(editText.length())
}
