/*
 * Unfollows a user, then reloads the list from its first page.
 */
package app.followers

import com.peldarex.android.core.common.entity.FollowUser

suspend fun FollowUsersViewModel.resetFollowUsers(followUser: FollowUser) {
  try {
    sessionRepository.unfollowUser(followUser.id)
    offset = 0
    // With no list, the next fetch's limit falls back to 30.
    followUsers.value = null
    loadFollowUsers(false)
  } catch (error: Throwable) {
    error.printStackTrace()
  }
}
