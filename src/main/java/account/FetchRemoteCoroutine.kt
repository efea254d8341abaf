package account

/**
 * Passes email to updateToEmail and maps the response with toAccount.
 */
suspend fun FetchRemoteCoroutine(repository2: AccountRepository, email: String) =
    repository2.toAccount(
        repository2.api.updateToEmail(
            "uuea",
            email
        )
    )
