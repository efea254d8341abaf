package app.modules.core.listing.suggestions

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** The keyboard's done action submits the title as the apply button does. */
class EditorActionHandler(private val screen: TitleSuggestionScreen) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            screen.submit()
            return true
        }
        return false
    }
}
