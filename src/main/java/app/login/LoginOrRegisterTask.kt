package app.login

import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.resources.ColorResources
import com.peldarex.android.ui.login.LoginOrRegisterActivity

/**
 * mode 0 pings identity, with LoginOrRegisterHandler receiving the result. Mode 1 shows the
 * keyboard for the email field. Any other value disables the inputs and shows loading.
 */
class LoginOrRegisterTask(
    val activity: LoginOrRegisterActivity,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                activity.tracker.fetchPing(false, LoginOrRegisterHandler(activity, 2))
            }

            1 -> {
                val systemService =
                    activity.getSystemService("input_method") as InputMethodManager?
                if (systemService != null) {
                    // Flag 1 is InputMethodManager.SHOW_IMPLICIT, which the system may decline.
                    systemService.showSoftInput(activity.binding.emailInput, 1)
                }
            }

            else -> {
                activity.setInputsEnabled(
                    ContextCompat.getColor(
                        activity,
                        ColorResources.dark_green_100
                    ), false
                )
                activity.binding.loginButton.setLoading(true)
            }
        }
    }
}
