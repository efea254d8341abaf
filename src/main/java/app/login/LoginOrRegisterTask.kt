/*
 * A Runnable that performs one of three UI steps on LoginOrRegisterActivity by mode. Mode 0 pings
 * through the tracker, with LoginOrRegisterHandler receiving the response. Mode 1 asks for the
 * soft keyboard on the email input. Any other mode disables the inputs in dark green and puts the
 * login button into its loading state.
 */
package app.login

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.resources.ColorResources
import com.peldarex.android.ui.login.LoginOrRegisterActivity

class LoginOrRegisterTask(
    val activity: LoginOrRegisterActivity,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // Only the handler's onResponse and onError are used here, so its mode 2 matters
                // only if it is also used as a consumer.
                activity.tracker.fetchPing(false, LoginOrRegisterHandler(activity, 2))
            }

            1 -> {
                val systemService =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                if (systemService != null) {
                    // SHOW_IMPLICIT is a request that the system may decline.
                    systemService.showSoftInput(activity.binding.emailInput, InputMethodManager.SHOW_IMPLICIT)
                }
            }

            else -> {
                // This branch is reached when LoginOrRegisterHandler.accept posts mode 2 to the
                // main handler.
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
