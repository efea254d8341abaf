/*
 * Saves the given account through accountRepository with false as the second argument; failures
 * reach the caller.
 */
package app.profile.completion

import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.ui.profile.ProfileCompletionActivity

suspend fun SaveAccountCoroutine(completionActivity: ProfileCompletionActivity, account: Account) {
    completionActivity.accountRepository.updateAccount(account, false)
}
