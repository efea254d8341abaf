package login

import app.compat.ViewUtils2
import com.peldarex.android.ui.login.LoginOrRegisterActivity

/**
 * Posted after the email field takes focus on the login screen: raises the keyboard for it.
 */
class LoginDelayedAction(private val activity: LoginOrRegisterActivity, private val kind: Int) : Runnable {
    override fun run() {
        ViewUtils2.showKeyboard(activity.binding.emailInput)
    }
}
