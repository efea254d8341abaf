/*
 * Serves LoginOrRegisterActivity as ping response listener and Rx consumer. A successful ping
 * marks the session logged in and launches AccountValidationCoroutine in the view model's scope. A
 * failed ping restores the idle state and shows the first error message in a dialog. As a
 * consumer, mode 0 opens the forgot-password screen with the typed email prefilled, and any other
 * mode posts LoginOrRegisterTask mode 2, which puts the inputs into a loading state.
 */
package app.login

import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.compat.ViewUtils2 as ActivityTransitions
import app.util.CommonUtils
import reflect.proxy.RxViews
import app.resources10.AnimationResIds
import com.peldarex.android.core.common.entity.ping.PingData
import com.peldarex.android.core.network.ResponseListener
import com.peldarex.android.core.network.PeldarexErrorResponse
import com.peldarex.android.ui.login.LoginOrRegisterActivity
import com.peldarex.android.ui.login.ShpLoginForgotPasswordActivity
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

class LoginOrRegisterHandler(
    val activity: LoginOrRegisterActivity,
    val mode: Int
) : Consumer<Any>,
    ResponseListener<PingData> {

    /**
     * This constructor fixes mode 0, the forgot-password action, and discards the TextView.
     */
    constructor(
        view: TextView,
        activity: LoginOrRegisterActivity
    ) : this(
        activity,
        0
    )

    override fun onResponse(data: PingData) {
        activity.sessionManager.onLoggedIn()
        val value = activity.viewModel
        // Launched in viewModelScope, so the validation coroutine is cancelled when the view model
        // is cleared.
        value.viewModelScope.launch(
            block = AccountValidationCoroutine(value)
        )
    }

    override fun accept(o: Any) {
        if (mode != 0) {
            // The task is posted rather than run directly, so it executes on the main handler's
            // queue after the current work.
            activity.mainHandler.post(LoginOrRegisterTask(activity, 2))
            return
        }
        val intent = Intent(
            activity,
            ShpLoginForgotPasswordActivity::class.java
        )
        // Pass the entered email, trimmed of control characters and spaces
        if (!TextUtils.isEmpty(
                activity.binding.emailInput
                    .text
                    .toString()
                    .trim { it <= ' ' }
            )
        ) {
            // The same trimmed text is read again here; an email made only of spaces or control
            // characters adds no extra.
            intent.putExtra(
                "email", activity.binding.emailInput
                    .text
                    .toString()
                    .trim { it <= ' ' }
            )
        }
        activity.accountPickerLauncher
            .launch(intent)
        // The transition is overridden right after launch, so the new screen slides in from the
        // right while this one stays still.
        ActivityTransitions.overrideActivityTransition(
            activity,
            AnimationResIds.enter_from_right,
            AnimationResIds.no_move_animation
        )
    }

    override fun onError(error: PeldarexErrorResponse) {
        activity.restoreIdleState()
        val throwable = error.throwable
        try {
            // Only the first error is shown. If there is none, the message is null and the dialog
            // gets an empty string. An exception while extracting or showing it is logged through
            // logger.logError instead.
            val peldarexError = CommonUtils.getErrors(throwable).firstOrNull()
            val message = peldarexError?.message
            RxViews.showMessageDialog(
                activity,
                message ?: "")
        } catch (e: Exception) {
            activity.logger.logError()
        }
    }
}
