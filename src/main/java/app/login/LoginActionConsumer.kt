/*
 * An Rx consumer whose action is fixed by mode at construction. Mode 0 treats the value as an
 * error: it restores the form and passes the error to handleError. Mode 1 opens email registration
 * with a slide-in animation through resultLauncherFour. Mode 2 starts Google credential sign-in.
 * Any other mode only calls handleError.
 */
package app.login

import android.content.Intent
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.credentials.CredentialManager
import app.callbacks.CredentialRequestJob
import app.resources10.AnimationResIds
import com.peldarex.android.onboarding.registration.EmailRegistrationActivity
import com.peldarex.android.ui.login.LoginActivity
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

class LoginActionConsumer(
    val activity: LoginActivity,
    val mode: Int
) : Consumer<Any> {

    /**
     * The TextView argument is discarded; only activity and mode are kept.
     */
    constructor(
        view: TextView,
        activity: LoginActivity,
        mode: Int
    ) : this(activity, mode)

    override fun accept(o: Any) {
        when (mode) {
            0 -> {
                // In mode 0 and the else branch, o must be a Throwable, or the cast throws
                // ClassCastException.
                val error = o as Throwable
                activity.showLoginForm()
                activity.handleError(error)
            }

            1 -> {
                val makeCustomAnimation = ActivityOptionsCompat.makeCustomAnimation(
                    activity,
                    AnimationResIds.enter_from_right,
                    AnimationResIds.no_move_animation
                )
                val intent = Intent(
                    activity,
                    EmailRegistrationActivity::class.java
                )
                activity.resultLauncherFour
                    .launch(intent, makeCustomAnimation)
            }

            2 -> {
                activity.showProgress()
                activity.disableButtons()
                // Before credentials are requested, progress is shown, the buttons are disabled
                // and the session is marked logged out, so a second login cannot start while the
                // job runs.
                activity.session.onLoggedOut(false)
                val googleSignInManager = activity.googleSignInManager
                val credentialManager = CredentialManager.create(activity)
                // The job runs in googleSignInManager's coroutine scope, so its lifetime follows
                // that scope rather than the caller of accept.
                googleSignInManager.coroutineScope.launch {
                    CredentialRequestJob(
                        googleSignInManager,
                        credentialManager,
                        activity
                    ).invoke()
                }
            }

            else -> {
                activity.handleError(o as Throwable)
            }
        }
    }
}
