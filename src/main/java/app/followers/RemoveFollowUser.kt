/*
 * Unfollows a user, then reloads the list from its first page.
 */
package app.followers

import com.peldarex.android.core.common.entity.FollowUser

suspend fun FollowListViewModel.removeFollowUser(followUser: FollowUser) {
  try {
    sessionRepository.unfollowUser(followUser.id)
    offset = 0
    // Otherwise onFollowUsersLoaded would prepend the old rows.
    followUsers.value = null
    reload(false)
  } catch (error: Throwable) {
    error.printStackTrace()
  }
}
