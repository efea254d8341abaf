package app.ui

import android.view.View

/**
 * Moves input focus to a form field, for example the one an error names, so the user sees what to
 * fix.
 */
object ViewFocus {

    @JvmStatic
    fun focus(view: View) {
        view.requestFocus()
    }
}
