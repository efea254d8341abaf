/*
 * Acts as visibility listener, Rx consumer and Facebook login callback for LoginActivity. Through
 * accept, mode 1 opens LoginOrRegisterActivity, mode 2 starts a Facebook read-permission login,
 * and any other mode writes an Apple authorize URL into the view model's loadingState. A
 * successful Facebook result sends the token to signupService on the IO scheduler and observes on
 * the main thread. Success goes to SignUpResponseConsumer mode 1 (Facebook), and errors go to
 * LoginActionConsumer mode 3, which calls handleError. Cancel, error and visibility changes
 * re-enable the buttons and show the form, and cancel and error also reset the session to logged
 * out.
 */
package app.login

import android.content.Intent
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.preference.PreferenceManager
import app.accounts.VisibilityListener
import app.resources5.MessageBroadcasts
import app.resources10.AnimationResIds
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.peldarex.android.core.common.entity.SignUpType
import com.peldarex.android.core.common.entity.UserSignupData
import com.peldarex.android.ui.login.LoginActivity
import com.peldarex.android.ui.login.LoginOrRegisterActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

class LoginFlowHandler(
    val activity: LoginActivity,
    val mode: Int
) : VisibilityListener, Consumer<Any>,
    FacebookCallback<LoginResult> {

    /**
     * The TextView argument is discarded; only activity and mode are kept.
     */
    constructor(
        view: TextView,
        activity: LoginActivity,
        mode: Int
    ) : this(activity, mode)

    /**
     * Returns the screen to an idle state: the buttons become tappable and the login form is
     * visible.
     */
    override fun onShow() {
        activity.enableButtons()
        activity.showLoginForm()
    }

    /**
     * Same reset as onShow, then the screen is set by the login state once the form is back.
     */
    override fun onHide() {
        activity.enableButtons()
        activity.showLoginForm()
        LoginActivity.refreshLoginState(activity)
    }

    override fun onCancel() {
        // Only this object's context is used, to reach the default shared preferences.
        val allowFacebookLogin = activity.analyticsHelper
        // Allows Facebook login without the birthday permission until one day from now
        val currentTimeMillis = System.currentTimeMillis()
        // The Date wrapper returns the same milliseconds. For example, a current time of 1,000,000
        // ms stores 1,000,000 + 86,400,000 = 87,400,000.
        val time = Date(TimeUnit.DAYS.toMillis(1L) + currentTimeMillis).time
        // apply writes the preference in the background, so a read right after this call may still
        // see the old value.
        PreferenceManager.getDefaultSharedPreferences(allowFacebookLogin.context).edit()
            .putLong("PrefsAllowFbLoginWithoutAcceptedBirthdayPermissionUntil", time).apply()
        activity.session
            .onLoggedOut(false)
        activity.enableButtons()
        activity.showLoginForm()
    }

    override fun onError(error: FacebookException) {
        // Unlike onCancel, an error resets the session without writing the preference exemption.
        activity.session.onLoggedOut(false)
        activity.enableButtons()
        activity.showLoginForm()
    }

    override fun onSuccess(loginResult: LoginResult) {
        activity.showProgress()
        // The session is first set to logged out and then to pending, so the sign-up starts from a
        // cleared state.
        activity.session.onLoggedOut(false)
        activity.session
            .onPending()
        // The sign-up data carries only the Facebook access token string.
        val withFbToken = UserSignupData().withFbToken(
            loginResult.accessToken.token
        )
        // The subscription is kept in activity.disposables so that it can be disposed together
        // with the activity's other subscriptions.
        activity.disposables.add(
            activity.signupService
                .signUp(SignUpType.FACEBOOK, withFbToken)
                .subscribeOn(activity.schedulerProvider.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    SignUpResponseConsumer(
                        activity,
                        withFbToken,
                        1
                    ),
                    LoginActionConsumer(activity, 3)
                )
        )
    }

    override fun accept(o: Any) {
        when (mode) {
            1 -> {
                activity.disableButtons()
                val intent = Intent(
                    activity,
                    LoginOrRegisterActivity::class.java
                )
                // The activity's loginRequestCode is passed on as the "login_request_code" extra.
                intent.putExtra("login_request_code", activity.loginRequestCode)
                activity.resultLauncherOne
                    .launch(
                        intent, ActivityOptionsCompat.makeCustomAnimation(
                            activity,
                            AnimationResIds.enter_from_right,
                            AnimationResIds.no_move_animation
                        )
                    )
            }

            2 -> {
                activity.showProgress()
                // Same session reset and pending state as onSuccess, applied before the Facebook
                // dialog opens.
                activity.session.onLoggedOut(false)
                activity.session
                    .onPending()
                // The outcome of this login is delivered through activity.callbackManager, and the
                // requested permission list comes from MessageBroadcasts.getFacebookPermissions.
                LoginManager.getInstance().logInWithReadPermissions(
                    activity,
                    activity.callbackManager,
                    MessageBroadcasts.getFacebookPermissions(
                        activity,
                        activity.analyticsHelper
                    )
                )
            }

            else -> {
                // Each call builds fresh random UUIDs for the nonce and state parameters, so no
                // two requests share them.
                activity.viewModel.value
                    .loadingState
                    .setValue("https://appleid.apple.com/auth/authorize?client_id=YOUR_APPLE_CLIENT_ID&redirect_uri=https://www.app.example/oauth/apple/callback&scope=openid name email&response_type=code&response_mode=form_post&nonce=${UUID.randomUUID()}&state=${UUID.randomUUID()}")
            }
        }
    }
}
