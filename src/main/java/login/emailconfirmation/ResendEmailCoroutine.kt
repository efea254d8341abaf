package login.emailconfirmation

import account.FetchRemoteCoroutine

/**
 * Sends the email again; any failure is ignored.
 */
suspend fun resendEmailCoroutine(viewModel: EmailConfirmationViewModel, email: String) {
    try {
        // Returns normally whether or not the send succeeded.
        FetchRemoteCoroutine(viewModel.apiClient, email)
    } catch (e: Throwable) {
    }
}
