/*
 * Handles activity results returned to the login screen, and the constructor's type selects which
 * launched flow a result belongs to. Type 0 closes the screen after a completed sign-up, first
 * running any follow-up action carried in the launching intent. Type 1 closes it whatever the
 * result is. Type 2 completes or rolls back a login depending on the result code. Other types send
 * a cancelled result either to an email login screen or back to the login form. Every path that
 * closes the screen sets result code 1201 first.
 */
package app.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import app.resources5.ActionCompletionQueue
import app.compat.ViewUtils2
import app.dialogs.AnalyticsTracker
import app.resources10.AnimationResIds
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.ui.login.LoginActivity
import com.peldarex.android.ui.login.LoginOrRegisterActivity
import java.lang.ref.WeakReference

class LoginResultCallback(
    val activity: LoginActivity,
    val type: Int
): ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when(type){
            0->{
                result as ActivityResult
                // Every returned result clears firstStart, even one without the sign-up flag.
                activity.firstStart = false
                // The screen closes only when the result intent carries result-extra-signup-done.
                // With no result intent, null is passed to isTrue in place of the extra.
                if (ViewUtils2.isTrue(if (result.data != null) result.data!!.getBooleanExtra(
                        "result-extra-signup-done",
                        false
                    ) else null)
                ) {
                    val extras: Bundle? = activity.getIntent().getExtras()
                    if (extras != null) {
                        // The follow-up action is read from the extras of the intent that started
                        // this activity, not from the result.
                        val parcelable =
                            BundleCompat.getParcelable<PeldarexAction>(
                                extras,
                                "extra-special-action-after-login",
                                PeldarexAction::class.java
                            )
                        if (parcelable != null) {
                            ActionCompletionQueue.getInstance().handleAction(activity, parcelable)
                        }
                    }
                    activity.setResult(1201)
                    activity.finish()
                }
            }
            1->{
                result as ActivityResult
                // This type ignores the result's code and data.
                activity.setResult(1201)
                activity.finish()
            }
            2->{
                result as ActivityResult
                // On success, the session is marked logged in, progress is shown and the buttons
                // are disabled before validation, so no second login can start while it runs.
                if (Activity.RESULT_OK == result.resultCode) {
                    activity.session.onLoggedIn()
                    activity.showProgress()
                    activity.disableButtons()
                    // The ping holds the activity only weakly. account validation runs right away and
                    // does not wait for the ping.
                    AnalyticsTracker.reissuePing(
                        WeakReference<FragmentActivity>(activity),
                        activity.identityManager,
                        reissueFlag = LoginFlowHandler(activity, 0)
                    )
                    activity.validateAccount()
                } else {
                    // Any other result code marks the session logged out, passing false, and makes
                    // the login form usable again.
                    activity.session.onLoggedOut(false)
                    activity.enableButtons()
                    activity.showLoginForm()
                }
            }
            else->{
                result as ActivityResult
                val resultCode: Int = result.resultCode
                val intent: Intent? = result.data
                // Result codes other than RESULT_CANCELED do nothing here.
                if (resultCode == Activity.RESULT_CANCELED) {
                    // A cancelled result that asks for email login opens LoginOrRegisterActivity
                    // with the login request code and the prefilled email passed through. A cancel
                    // without that flag, or with no intent, only shows the login form again.
                    if (intent != null &&
                        intent.getBooleanExtra("extra-go-to-email-login", false)
                    ) {
                        val loginIntent = Intent(activity, LoginOrRegisterActivity::class.java)
                        loginIntent.putExtra("login_request_code", activity.loginRequestCode)
                        loginIntent.putExtra("extra-prefill-email", intent.getStringExtra("extra-prefill-email"))
                        // The new screen slides in from the right while this one stays in place.
                        val compat: ActivityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(
                            activity,
                            AnimationResIds.enter_from_right,
                            AnimationResIds.no_move_animation
                        )
                        activity.resultLauncherOne.launch(loginIntent, compat)
                    } else {
                        activity.showLoginForm()
                    }
                }

            }
        }
    }

}
