/*
 * Sends status via updateGender and maps the reply with toAccount.
 */
package account

suspend fun FetchStatusCoroutine(repository2: AccountRepository, status: String) =
    with(repository2) {
        peldarexApi.updateGender(
            "uug",
            status
        ).toAccount()
    }
