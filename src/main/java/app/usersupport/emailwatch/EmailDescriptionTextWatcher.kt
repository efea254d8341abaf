/*
 * Forwards edits from one field of the user-support email form to the view. Each change is passed
 * as a string to the view's callback for that field. After the change, the description field shows
 * its remaining character count as a hint, and the email field has its error state cleared.
 */
package app.usersupport.emailwatch

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.feature.usersupport.ui.EmailDescriptionView

// kind 0 watches the description field, any other value watches the email field.
internal class EmailDescriptionTextWatcher(
    private val view: EmailDescriptionView,
    private val kind: Int
) : TextWatcher {

    private fun ignoreTextChange(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> {}
            else -> {}
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        when (kind) {
            // The callbacks are nullable, so a change is dropped when no listener is set.
            0 -> view.onDescriptionValueChanged?.invoke(s.toString())
            else -> view.onEmailValueChanged?.invoke(s.toString())
        }
    }

    override fun afterTextChanged(s: Editable) {
        when (kind) {
            0 -> {
                val length = s.length
                // Example: with descriptionMaxLength 500 and 120 characters typed, the binding's
                // firstView hint reads "380"; text over the limit gives a negative number.
                val text = (view.descriptionMaxLength - length).toString()
                (view.binding.firstView as TextView).hint = text
            }
            else -> (view.binding.fourthView as TextInputLayout).isErrorEnabled = false
        }
    }
}
