package login.emailconfirmation

/**
 * Sends the email again; any failure is ignored.
 */
suspend fun resendEmailCoroutine(viewModel: EmailConfirmationViewModel, email: String) {
    try {
        // Returns normally whether or not the send succeeded.
        viewModel.apiClient.sendEmailUpdate(email)
    } catch (e: Throwable) {
    }
}
