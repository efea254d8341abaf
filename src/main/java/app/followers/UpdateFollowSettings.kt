/*
 * Sends the auto-follow choice through autoFollowRepository; any failure is ignored.
 */
package app.followers

suspend fun FollowUsersViewModel.updateFollowSettings(checked: Boolean) {
  try {
    autoFollowRepository.checkStatusCoroutine(checked)
  } catch (ignoreError: Throwable) {
  }
}
