package app.item.question

import android.content.DialogInterface
import app.compat.ViewUtils2

/**
 * Closing the ask-question dialog by any path hides the keyboard that the dialog opened for its
 * message field, and lets the next click show the dialog again.
 */
class KeyboardHideOnDismissListener(private val listener: AskQuestionClickListener2) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        ViewUtils2.hideKeyboard(listener.messageField?.get())
        listener.dialogShown = false
    }
}
