/*
 * Calls resetPassword with the token and new password, and returns true unless checkResponse
 * throws.
 */
package account

public suspend fun PeldarexRepository.ApiCallTwoStrings(token:String, password:String):Boolean {
    val resp = peldarexApi.resetPassword(token, password)
    checkResponse(resp)
    return true
}
