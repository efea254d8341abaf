/*
 * Loads the follow list, through loadAccountId when logged in, then hands it to
 * onFollowUsersLoaded.
 */
package app.followers

suspend fun FollowUsersViewModel2.reloadFollowList() {
  try {
    val result = if (session.loginState.isLoggedIn()) {
      loadAccountId()
    } else {
      fetchFollowUsers()
    }
    onFollowUsersLoaded(result)
  } catch (error: Throwable) {
    // Errors are only printed.
    error.printStackTrace()
  }
}
