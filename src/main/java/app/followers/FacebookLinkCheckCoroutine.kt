/*
 * Loads the account and sets facebookLinked; any failure is printed and leaves the value
 * unchanged.
 */
package app.followers

class FacebookLinkCheckCoroutine(
    private val viewModel: FollowUsersViewModel2,
    private val userId: String
) {

    suspend fun invoke() {
        try {
            val account = viewModel.accountRepository.loadAccount()
            // False when userId differs from the account's user, whatever hasFacebook returns.
            val isFacebookLinked = userId == account.user.id && account.hasFacebook()
            viewModel.facebookLinked.value = isFacebookLinked
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

}
