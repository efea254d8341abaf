/*
 * Asks the API for a password reset for email and returns true unless checkResponse throws.
 */
package account

public suspend fun PeldarexRepository.ApiCallOneString(email:String):Boolean {
    val resp = peldarexApi.requestPasswordReset(email)
    checkResponse(resp)
    return true
}
