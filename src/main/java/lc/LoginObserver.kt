package lc

import android.app.Activity
import app.util.CommonUtils
import com.peldarex.android.ui.login.ShpLoginOrRegisterActivity
import reflect.proxy.RxViews

/**
 * Reacts to the login screen's state, chosen by [kind]: 0 a logged-in account finishes the screen
 * with RESULT_OK, 1 a login error unlocks the form and shows the first error's message, 2 a login
 * that stopped running unlocks the form.
 */
class LoginObserver(private val activity: ShpLoginOrRegisterActivity, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> if (value != null) {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            1 -> if (value != null) {
                activity.resetLoginFragment()
                val error = CommonUtils.getErrors(value as Throwable).firstOrNull()
                RxViews.showMessageDialog(activity, error?.message ?: "")
            }
            else -> if (value == false) activity.resetLoginFragment()
        }
        return Unit
    }
}
