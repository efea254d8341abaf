/*
 * Calls deleteSavedSearch with the email, lets checkResponse inspect the reply, then returns true.
 */
package account

class VerificationEmailSender(private val owner: SavedSearchRepository, private val email: String) {
    suspend fun send(): Boolean {
        owner.checkResponse(owner.peldarexApi.deleteSavedSearch(email))
        return true
    }
}
