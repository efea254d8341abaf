package editor

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.peldarex.android.ui.login.ShpLoginEmailFragment

/** The keyboard's done or go action on the password field (kind 2) submits the login form. */
class LoginEditorActionListener(private val fragment: ShpLoginEmailFragment, private val kind: Int) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_GO) return false
        fragment.binding?.loginButton?.performClick()
        return true
    }
}
