package login

import android.view.View
import app.util.CommonUtils
import com.peldarex.android.ui.login.LoginOrRegisterActivity
import io.reactivex.rxjava3.functions.Consumer
import reflect.proxy.RxViews

/**
 * The login screen's two consumers. Built with the login button, a click signs in with the typed
 * email (trimmed) and password, as a typed login whose credential is then saved. Built with the
 * activity alone, it takes the login request's error: the form is unlocked and the first error's
 * message shown.
 */
class LoginErrorConsumer private constructor(
    private val activity: LoginOrRegisterActivity,
    private val button: View?
) : Consumer<Any> {

    constructor(button: View, activity: LoginOrRegisterActivity) : this(activity, button)

    constructor(activity: LoginOrRegisterActivity) : this(activity, null)

    override fun accept(value: Any) {
        if (button != null) {
            val email = activity.binding.emailInput.text.toString().trim { it <= ' ' }
            val password = activity.binding.passwordInput.text.toString()
            activity.signIn(email, password, false)
            return
        }
        activity.restoreIdleState()
        val error = CommonUtils.getErrors(value as Throwable).firstOrNull()
        RxViews.showMessageDialog(activity, error?.message ?: "")
    }
}
