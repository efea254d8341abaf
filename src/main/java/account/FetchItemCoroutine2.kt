/*
 * Sends itemId via updateBirthday and maps the reply with toAccount.
 */
package account

suspend fun FetchItemCoroutine2(repository2: AccountRepository, itemId: String) =
    with(repository2) {
        peldarexApi.updateBirthday(
            "uudob",
            itemId
        ).toAccount()
    }
