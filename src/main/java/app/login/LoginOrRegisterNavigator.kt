/*
 * A function object that picks the step after login on LoginOrRegisterActivity by mode. Mode 0
 * ends the flow: it restores the idle state, broadcasts "user_signup_or_signin_done" and finishes
 * the activity. Mode 1 takes an email string and opens EmailConfirmationActivity with it, or
 * ShpLoginEmailVerificationActivity to collect one when the string is empty. Any other mode opens
 * SMS verification. Every launch goes through credentialLauncher.
 */
package app.login

import android.content.Intent
import android.text.TextUtils
import app.resources5.MessageBroadcasts
import com.peldarex.android.login.EmailConfirmationActivity
import com.peldarex.android.ui.login.LoginOrRegisterActivity
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import com.peldarex.android.ui.login.ShpLoginEmailVerificationActivity

class LoginOrRegisterNavigator(
    val activity: LoginOrRegisterActivity,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(lambda: Any?) {
        when (mode) {
            1 -> {
                // The argument must be a String; null or any other type makes the cast throw.
                val str = lambda as String
                if (!TextUtils.isEmpty(str)) {
                    val intent = Intent(
                        activity,
                        EmailConfirmationActivity::class.java
                    )
                    intent.putExtra("extra_is_signup_flow", false)
                    intent.putExtra("EXTRA_USER_EMAIL", str)
                    activity.credentialLauncher.launch(intent)
                    // Returning here stops the email-entry screen from also being launched.
                    return
                }
                activity.credentialLauncher
                    .launch(
                        Intent(
                            activity,
                            ShpLoginEmailVerificationActivity::class.java
                        )
                    )
            }

            0 -> {
                activity.restoreIdleState()
                MessageBroadcasts.broadcastMessage(
                    activity,
                    "user_signup_or_signin_done"
                )
                // The broadcast is sent before finish, while the activity is still a valid
                // context.
                activity.finish()
            }

            else -> {
                val intent = Intent(
                    activity,
                    SMSVerificationRequestActivity::class.java
                )
                intent.putExtra("extra_is_signup_flow", false)
                activity.credentialLauncher.launch(intent)
            }
        }
    }
}
