/*
 * Shows the label that genderLabels holds for the account's gender, then stores the account on the
 * activity and in accountRepository and refreshes the profile fields.
 */
package app.profile.completion

import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.ui.profile.ProfileCompletionActivity

suspend fun ShowGenderCoroutine(account: Account, completionActivity: ProfileCompletionActivity) {
    completionActivity.binding.genderText.text = completionActivity.genderLabels[account.gender] as CharSequence?
    completionActivity.account = account
    completionActivity.accountRepository.updateAccount(account, false)
    completionActivity.refreshProfileFields()
}
