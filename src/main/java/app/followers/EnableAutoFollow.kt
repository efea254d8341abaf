/*
 * Switches auto-follow on in the account and saves it.
 */
package app.followers

suspend fun FollowUsersViewModel.enableAutoFollow() {
  try {
    accountRepository.loadAccount()
        .apply {
          user.autoFollowFb = true
        }
        .let {
          // Any failure in loading or saving is swallowed.
          accountRepository.updateAccount(it, false)
        }
  } catch (ignoreError: Throwable) {
  }
}
