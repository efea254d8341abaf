/*
 * Reloads the user's account on the dispatcher held in profileRepository. It stores the account on
 * the activity and in accountRepository, shows either the pending-email or plain email view, and
 * refreshes the profile fields. Any failure in these steps goes to FinishOnError on the activity's
 * dispatcher.
 */
package app.profile.completion

import account.AccountByIdLoader
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.ui.profile.ProfileCompletionActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

suspend fun LoadUserCoroutine(completionActivity: ProfileCompletionActivity, user: User) {
    try {
        val userApi = completionActivity.profileRepository
        // If first is not a CoroutineDispatcher, the cast throws and the catch handles it like a
        // load failure.
        withContext(userApi.first as CoroutineDispatcher) { AccountByIdLoader(userApi, user.id).load() }.let { account: Account ->
            completionActivity.account = account
            completionActivity.accountRepository.updateAccount(account, false)
            if (account.pendingEmailVerification) {
                completionActivity.showPendingEmail()
            } else {
                completionActivity.showEmail()
            }
            completionActivity.refreshProfileFields()
        }
    } catch (e: Throwable) {
        withContext(completionActivity.dispatcher) { FinishOnError(null, completionActivity, e).invokeSuspend(Unit) }
    }
}
