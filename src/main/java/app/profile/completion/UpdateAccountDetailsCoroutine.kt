/*
 * Sends the chosen gender value on the settings repository's dispatcher. The returned account is
 * then shown through ShowGenderCoroutine on the activity's dispatcher. A failure in either step is
 * reported through ShowErrorSnackbar instead.
 */
package app.profile.completion

import account.FetchStatusCoroutine
import com.peldarex.android.ui.profile.ProfileCompletionActivity
import kotlinx.coroutines.withContext

suspend fun UpdateAccountDetailsCoroutine(completionActivity: ProfileCompletionActivity, genderValue: String) {
    try {

        val changeAccountDetailsApi = completionActivity.settingsRepository
        val account = withContext(changeAccountDetailsApi.dispatcher) { FetchStatusCoroutine(changeAccountDetailsApi, genderValue) }
        // This step runs only after the request returns an account, so the screen never shows a
        // gender the server did not accept.
        withContext(completionActivity.dispatcher) { ShowGenderCoroutine(account, completionActivity) }
    } catch (e: Throwable) {
        withContext(completionActivity.dispatcher) { ShowErrorSnackbar(null, completionActivity, e).invokeSuspend(Unit) }
    }
}
