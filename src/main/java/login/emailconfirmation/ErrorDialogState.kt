package login.emailconfirmation

/**
 * State carrying the title and the message of an error dialog.
 */
class ErrorDialogState(val errorTitle: String, val errorMessage: String) : ResendEmailState()
