/*
 * Loads the account and posts its pending validations: a required email sends its address to
 * dialogEvents, and a required SMS posts null to badgeEvents.
 */
package ui.home.search

class AccountLoadCoroutine(private val viewModel: MainScreenViewModel) {
    suspend fun load() {
        try {
            val account = viewModel.accountRepository.loadAccount()
            account.userId
            val email = account.pendingValidations
            if (email.isEmailRequired) {
                viewModel.dialogEvents.value = email.email
            }

            if (email.isSmsRequired) {
                viewModel.badgeEvents.value = null
            }

        } catch (e: Throwable) {
            // Any failure while loading is printed and then swallowed.
            e.printStackTrace()
        }
    }
}
