/*
 * Sends a new date of birth on the settings repository's dispatcher. The returned account is then
 * shown on the activity's dispatcher through ShowDateOfBirthCoroutine. A failure in either step is
 * reported through ShowErrorMessage, also on the activity's dispatcher.
 */
package app.profile.completion

import account.FetchItemCoroutine2
import com.peldarex.android.ui.profile.ProfileCompletionActivity
import kotlinx.coroutines.withContext

suspend fun SaveAccountDetailsCoroutine(completionActivity: ProfileCompletionActivity, dateOfBirth: String) {
    try {
        val changeAccountDetailsApi = completionActivity.settingsRepository
        val account = withContext(changeAccountDetailsApi.dispatcher) { FetchItemCoroutine2(changeAccountDetailsApi, dateOfBirth) }
        withContext(completionActivity.dispatcher) { ShowDateOfBirthCoroutine(account, completionActivity) }
    } catch (e: Throwable) {
        withContext(completionActivity.dispatcher) { ShowErrorMessage(null, completionActivity, e).invokeSuspend(Unit) }
    }
}
