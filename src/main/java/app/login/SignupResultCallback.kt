/*
 * An activity result callback that, for any result, broadcasts "user_signup_or_signin_done" and
 * finishes LoginOrRegisterActivity without reading the returned data.
 */
package app.login

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.resources5.MessageBroadcasts
import com.peldarex.android.ui.login.LoginOrRegisterActivity

class SignupResultCallback(
    val activity: LoginOrRegisterActivity,
    val mode: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(activityResult: ActivityResult) {
        // Both branches do the same thing, so mode has no effect on the outcome.
        if (mode != 0) {
            MessageBroadcasts.broadcastMessage(
                activity,
                "user_signup_or_signin_done"
            )
            activity.finish()
        } else {
            MessageBroadcasts.broadcastMessage(
                activity,
                "user_signup_or_signin_done"
            )
            activity.finish()
        }
    }
}
