package profile

import javax.inject.Inject

/**
 * What the change-email dialog (ShpDialogProfileEmail) is given for the account's email; the dialog
 * holds it and calls nothing on it (the typed email goes back to its caller).
 */
class EmailRepository @Inject constructor()
