/*
 * Loads the account and copies its email into both email fields of the current form data, then
 * reposts that form. Any failure is posted to errorData as an ERROR status carrying the extracted
 * errors.
 */
package report.form

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils

class AccountEmailLoader(
    val viewModel: ReportIssueFormViewModel,
) {

    suspend fun load() {
        try {
            val account = viewModel.accountRepository.loadAccount()
            account.userId
            // If no form data has been posted yet, nothing is updated or reposted.
            val currentData = viewModel.formData.value
            try {
                currentData?.email = account.email
                currentData?.confirmedEmail = account.email
                // Reposting the same mutated object is what notifies observers of the new email.
                currentData?.let { viewModel.formData.postValue(it) }
            } catch (e: Throwable) {
                this.reportError(e)
            }
        } catch (e: Throwable) {
            this.reportError(e)
        }
    }

    private fun reportError(e: Throwable) {
        val errors = CommonUtils.getErrors(e)
        val errorMessages = errors.toList()
        viewModel.errorData.postValue(StatusResult(LoadState.ERROR, null, errorMessages))
    }
}
