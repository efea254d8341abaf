/*
 * Loads the account and fills the profile-completion screen with it. If loading or any later step
 * throws, the same steps run again with a fresh Account().
 */
package app.profile.completion

import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.ui.profile.ProfileCompletionActivity

suspend fun LoadAccountCoroutine(completionActivity: ProfileCompletionActivity) {
    var account: Account
    try {
        account = completionActivity.accountRepository.loadAccount()
        completionActivity.account = account
        completionActivity.completeProfile()
        if (account.pendingEmailVerification) {
            completionActivity.showPendingEmail()
        } else {
            completionActivity.showEmail()
        }
        completionActivity.showGenderDialog()
    } catch (throwable: Throwable) {
        // A throw from the steps in this fallback block is not caught.
        account = Account()
        completionActivity.account = account
        completionActivity.completeProfile()
        // Which email view appears here depends on the default pendingEmailVerification of
        // Account().
        if (account.pendingEmailVerification) {
            completionActivity.showPendingEmail()
        } else {
            completionActivity.showEmail()
        }
        completionActivity.showGenderDialog()
    }
}
