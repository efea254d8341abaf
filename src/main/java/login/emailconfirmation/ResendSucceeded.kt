package login.emailconfirmation

/**
 * The e-mail was sent again.
 */
object ResendSucceeded : ResendEmailState()
