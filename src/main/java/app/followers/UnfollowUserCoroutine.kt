/*
 * Unfollows a user on the userService dispatcher, then reloads the follow list from the first
 * page.
 */
package app.followers

import com.peldarex.android.core.common.entity.FollowUser
import kotlinx.coroutines.withContext

class UnfollowUserCoroutine(
    private val viewModel: FollowUsersViewModel2,
    private val user: FollowUser
) {

    suspend fun invoke() {
        try {
            withContext(viewModel.userService.dispatcher) {
                viewModel.userService.unfollowUser(user.id)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            // A failed unfollow returns here, leaving the loaded list as it was.
            return
        }
        try {
            viewModel.offset = 0
            // Without this, onFollowUsersLoaded would merge the old rows back into the reloaded
            // page.
            viewModel.followUsersData.value = null
            viewModel.loadFollowUsers(false)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

}
