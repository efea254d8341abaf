package login.emailconfirmation

/**
 * The resend failed for want of a connection.
 */
object NoInternetConnection : ResendEmailState()
