/*
 * Handles the outcome of a Facebook login started from ShpConnectFacebookAccountActivity and links
 * the account. On success it checks and sets the activity's isConnecting flag, then calls
 * connectSocialService.connect on the service's dispatcher inside the activity's lifecycleScope.
 * If that call returns true, it updates the stored account, sends merge broadcasts, notifies the
 * activity and sets result 3001. The activity then finishes. It posts FacebookConnectRunnable
 * steps with types 0 to 3 at fixed points, and any failure goes to onConnectError.
 */
package app.accounts

import androidx.lifecycle.lifecycleScope
import app.resources5.MessageBroadcasts
import com.facebook.AccessToken
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.peldarex.android.core.common.entity.SocialAccountType
import com.peldarex.android.ui.ShpConnectFacebookAccountActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FacebookLoginCallback(
    val activity: ShpConnectFacebookAccountActivity
) : FacebookCallback<LoginResult> {

    override fun onCancel() {
    }

    override fun onError(error: FacebookException) {
        try {
            // Logout failures are passed to errorHandler, and the screen finishes in every case.
            LoginManager.getInstance().logOut()
        } catch (e: Exception) {
            activity.errorHandler.handle()
        }
        activity.finish()
    }

    override fun onSuccess(result: LoginResult) {
        activity.runOnUiThread(FacebookConnectRunnable(activity, 0))
        // A repeated success while a connect is still in flight still posts step 0, but it does
        // not start a second connect.
        if (activity.isConnecting) {
            return
        }
        activity.isConnecting = true
        activity.lifecycleScope.launch {
            try {
                val connectSocialService = activity.connectSocialService
                val socialAccount = SocialAccountType.TYPE_FACEBOOK.socialAccount
                // If there is no current access token, null is passed to connect.
                val token = AccessToken.getCurrentAccessToken()?.token
                // The Boolean result decides whether the merge branch below runs.
                val merged: Boolean = withContext(connectSocialService.dispatcher) {
                    connectSocialService.connect(socialAccount, token)
                }
                MessageBroadcasts.send(activity, "user_avatar_changed")
                activity.handler.postDelayed(FacebookConnectRunnable(activity, 2), 1000L)
                if (merged) {
                    // This runs in a separate coroutine that is not awaited, so a failing local
                    // update never blocks the broadcasts, the flag or the result code that follow.
                    activity.lifecycleScope.launch {
                        try {
                            val account = activity.accountRepository.getAccount()
                            account.addFacebook()
                            activity.accountRepository.saveAccount(account, false)
                        } catch (e: Throwable) {
                            // Updating the locally stored account is best effort.
                        }
                    }
                    MessageBroadcasts.send(activity, "user_merged_accounts")
                    activity.accountsMerged = true
                    withContext(activity.dispatcher) {
                        activity.onAccountsMerged()
                    }
                    // Result 3001 is set only when merged; otherwise the activity finishes with
                    // its existing result.
                    activity.setResult(3001)
                }
                activity.finish()
                try {
                    // A failure here goes to errorHandler, not to the outer catch, so the finished
                    // screen does not also report a connect error.
                    activity.runOnUiThread(FacebookConnectRunnable(activity, 1))
                } catch (e: Exception) {
                    activity.errorHandler.handle()
                }
            } catch (error: Throwable) {
                // Any Throwable from connect or the merge steps lands here; step 3 is delayed by
                // the same 1000 ms as step 2.
                activity.handler.postDelayed(FacebookConnectRunnable(activity, 3), 1000L)
                withContext(activity.dispatcher) {
                    activity.onConnectError(error)
                }
            }
        }
    }
}
