/*
 * Loads the account through the activity's repository and picks the next login step from its
 * pending validations, launching any verification screen through resultLauncherTwo. With no
 * pending validations, the login form comes back and a "user_signup_or_signin_done" broadcast is
 * sent. Otherwise SMS verification comes first, then email entry when no address is known, then
 * email confirmation for a known address. In any other case the buttons are re-enabled and the
 * form is shown. It must be called from a coroutine.
 */
package app.login

import android.content.Intent
import android.text.TextUtils
import com.peldarex.android.ui.login.LoginActivity
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import com.peldarex.android.ui.login.ShpLoginEmailVerificationActivity
import app.resources5.MessageBroadcasts
import core.emailConfirmation

class AccountValidationCheck(
    val activity: LoginActivity
) {

    suspend fun check() {
        // If loading fails, check returns and the screen is left as it is. A null
        // accountRepository also lands here, because the NullPointerException from !! is thrown
        // inside this try.
        val account = try {
            activity.accountRepository!!.loadAccount()
        } catch (e: Throwable) {
            return
        }
        // Any exception from the branches below is caught and dropped, so check itself never
        // throws.
        try {
            // The branch order sets the priority: an account that needs both SMS and email
            // validation is sent to SMS verification first.
            if (!account.hasPendingValidations()) {
                activity.showLoginForm()
                MessageBroadcasts.broadcastMessage(
                    activity,
                    "user_signup_or_signin_done"
                )
            } else if (account.pendingValidations
                    .isSmsRequired
            ) {
                val intent = Intent(
                    activity,
                    SMSVerificationRequestActivity::class.java
                )
                intent.putExtra("extra_is_signup_flow", false)
                activity.resultLauncherTwo
                    .launch(intent)
            } else if (account.pendingValidations
                    .isEmailRequired && TextUtils.isEmpty(
                    account.pendingValidations
                        .email
                )
            ) {
                // Email validation is required but no address is on record, so the screen that
                // collects an address is opened.
                activity.resultLauncherTwo
                    .launch(
                        Intent(
                            activity,
                            ShpLoginEmailVerificationActivity::class.java
                        )
                    )
            } else if (account.pendingValidations
                    .isEmailRequired
            ) {
                activity.resultLauncherTwo
                    .launch(
                        emailConfirmation(
                            activity,
                            account.pendingValidations
                                .email
                        )
                    )
            } else {
                // Validations are pending but neither SMS nor email is required, so the user is
                // returned to a usable login form.
                activity.enableButtons()
                activity.showLoginForm()
            }
        } catch (e: Throwable) {
        }
    }
}
