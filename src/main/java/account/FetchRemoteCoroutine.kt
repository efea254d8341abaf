package account

/**
 * Passes email to updateEmail and maps the response with toAccount.
 */
suspend fun FetchRemoteCoroutine(repository2: AccountRepository, email: String) =
    with(repository2) {
        peldarexApi.updateEmail(
            "uuea",
            email
        ).toAccount()
    }
