package login.emailconfirmation

/**
 * What the confirmation screen shows after a resend: ResendSucceeded, NoInternetConnection or an
 * ErrorDialogState.
 */
sealed class ResendEmailState
