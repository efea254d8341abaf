package views

import android.app.Activity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import app.compat.ViewUtils2

/**
 * Keeps the keyboard hidden when the screen opens, and hides it again whenever focus moves from a
 * text field to a view that takes no text.
 */
fun hideSoftInputModeOnDescendantFocusChange(activity: Activity) {
    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    val content: View = activity.findViewById(android.R.id.content)
    content.viewTreeObserver.addOnGlobalFocusChangeListener { _, newFocus ->
        if (newFocus !is EditText) {
            ViewUtils2.hideKeyboard(content)
        }
    }
}
