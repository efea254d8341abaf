/*
 * Shows an account's date of birth, stores the account on the activity and in accountRepository,
 * then refreshes the profile fields.
 */
package app.profile.completion

import app.compat.ViewUtils
import app.session.DateFormats
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.ui.profile.ProfileCompletionActivity

suspend fun ShowDateOfBirthCoroutine(account: Account, completionActivity: ProfileCompletionActivity) {

    // The millis value is multiplied by 1000 before formatting, so it is read as seconds: 86400
    // becomes 86,400,000 ms, one day after the epoch.
    completionActivity.binding.dateOfBirthText.text = DateFormats.formatShortDate(ViewUtils.unboxLong(account.dateOfBirth?.millis) * 1000L)
    completionActivity.account = account
    completionActivity.accountRepository.updateAccount(account, false)
    completionActivity.refreshProfileFields()
}
