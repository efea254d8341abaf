/*
 * Connects Google for the connect-account activity: it verifies through the social service,
 * reloads the account and broadcasts the avatar change. When verification reports a merge, it adds
 * Google to the account, stores it, broadcasts the merge, runs onAccountsMerged on the dispatcher
 * and sets an OK result. Any throw resets the login state and goes to onConnectFailed on the
 * dispatcher.
 */
package app.accounts

import android.app.Activity
import app.resources5.MessageBroadcasts
import com.peldarex.android.core.common.entity.SocialAccountType
import com.peldarex.android.ui.ShpConnectGoogleAccountActivity
import kotlinx.coroutines.withContext

/**
 * Connects a Google account to the profile.
 */
internal suspend fun ShpConnectGoogleAccountActivity.connectGoogleAccount() {
    try {
        val socialNetwork = SocialAccountType.TYPE_GOOGLE
        val merged = connectSocialService.verifyCode(socialNetwork.socialAccount, null)
        val account = accountRepository.loadAccount()

        MessageBroadcasts.send(this, "user_avatar_changed")
        handler.postDelayed(ConnectGoogleAccountRunnable(this, 3), 1000L)

        if (merged) {
            account.addGoogle()
            identityManager.updateAccount(account)
            MessageBroadcasts.send(this, "user_merged_accounts")

            accountsMerged = true

            withContext(dispatcher) {
                onAccountsMerged()
            }
            setResult(Activity.RESULT_OK)
        }
        // Runs whether or not the accounts merged, and before finish.
        identityManager.resetLoginState()

        finish()
        // This inner catch only logs, so a failure here never reaches the outer onConnectFailed
        // path.
        try {
            runOnUiThread(ConnectGoogleAccountRunnable(this, 2))
        } catch (e: Exception) {
            logger.logError()
        }
    } catch (throwable: Throwable) {
        handler.postDelayed(ConnectGoogleAccountRunnable(this, 4), 1000L)
        identityManager.resetLoginState()

        withContext(dispatcher) {
            onConnectFailed(throwable)
        }
    }
}
