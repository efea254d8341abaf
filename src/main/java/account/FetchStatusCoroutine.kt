package account

/**
 * Passes status to updateGender and maps the response with toAccount.
 */
suspend fun FetchStatusCoroutine(repository2: AccountRepository, status: String) =
    repository2.toAccount(
        repository2.api.updateGender(
            "uug",
            status
        )
    )
