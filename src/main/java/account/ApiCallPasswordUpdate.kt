/*
 * Sets a new password using a token with a fixed "pw" first argument, and returns true unless
 * checkResponse throws.
 */
package account

public suspend fun PeldarexRepository.ApiCallPasswordUpdate(token:String, password:String):Boolean {
    val resp = peldarexApi.resetPasswordWithToken("pw", token, password)
    checkResponse(resp)
    return true
}
