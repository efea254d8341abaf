package account

/**
 * Passes itemId to updateBirthday and maps the response with toAccount.
 */
suspend fun FetchItemCoroutine2(repository2: AccountRepository, itemId: String) =
    repository2.toAccount(
        repository2.api.updateBirthday(
            "uudob",
            itemId
        )
    )
