/*
 * Handles the email verification screen's submit flow in two modes chosen by the constructor. In
 * mode 0, the two-argument constructor, it validates the typed email and starts a verifyByEmail
 * request on the IO scheduler, with results delivered on the main thread. That request's success
 * goes to EmailVerificationConsumer in mode 1, and its error comes back to this class in mode 1.
 */
package app.login

import android.text.TextUtils
import app.compat.IoSchedulerProvider
import app.compat.ViewUtils2
import app.dispatch.ResponseMapper
import app.resources10.StringResources
import app.resources5.MessageBroadcasts
import reflect.proxy.RxViews
import app.util.CommonUtils
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.ui.login.ShpLoginEmailVerificationActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer

class EmailSubmitConsumer : Consumer<Any> {
    /**
     * 0 selects the submit path and 1 the error path; no other value is set by the constructors.
     */
    val args: Int
    val activity: ShpLoginEmailVerificationActivity

    constructor(button: ShparkleButton?, activity: ShpLoginEmailVerificationActivity) {
        this.args = 0
        this.activity = activity
    }

    constructor(activity: ShpLoginEmailVerificationActivity) {
        this.args = 1
        this.activity = activity
    }

    override fun accept(value: Any) {
        when (args) {
            0 -> {
                // Loading is turned on before the emptiness check and turned off again below if
                // the email is empty.
                activity.binding.continueButton.isLoading = true
                val email = activity.binding.emailInput.text.toString()
                if (!TextUtils.isEmpty(email)) {
                    MessageBroadcasts.registerMessagesReceiver(
                        activity,
                        activity.messageReceiver
                    )
                    activity.binding.continueButton.isEnabled = false
                    ViewUtils2.hideKeyboard(activity, activity.binding.emailInput)
                    val service = activity.presenter
                    val errorCode = activity.errorCode
                    // Error codes 231 and 235 send the type "email_signup"; any other code, for
                    // example 0, sends "email".
                    val str = if (errorCode == 231 || errorCode == 235) "email_signup" else "email"
                    // checkSuccessFlagAlt maps the response before it reaches
                    // EmailVerificationConsumer, which casts the value it receives to Boolean.
                    val map = (service.peldarexService.verifyByEmail(email, str))
                        .map(ResponseMapper.checkSuccessFlagAlt)
                        .subscribeOn((activity.accountRepository as IoSchedulerProvider).ioScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(EmailVerificationConsumer(activity, 1), EmailSubmitConsumer(activity))
                    // The subscription is held in the activity's composite disposable, so
                    // disposing that container stops delivery to both consumers.
                    activity.compositeDisposable.add(map)
                    return
                }
                // Empty input: no request is sent, loading is cleared, the error shows on the
                // email layout and focus returns to the field.
                activity.binding.continueButton.isLoading = false
                val string = activity.getString(StringResources.email_can_not_be_empty)
                activity.binding.emailLayout.isErrorEnabled = true
                activity.binding.emailLayout.setError(string)
                activity.binding.emailInput.requestFocus()
            }
            else -> {
                // Error path: value must be a Throwable, as delivered by the subscribe call above.
                // A dialog opens for each error that CommonUtils.getErrors returns, then the
                // button is enabled again.
                val throwable = value as Throwable
                activity.binding.continueButton.isLoading = false
                for (error: PeldarexError in CommonUtils.getErrors(throwable)) {
                    RxViews.showMessageDialog(activity, error.message, error.title)
                }
                activity.binding.continueButton.isEnabled = true
            }
        }
    }
}
