package app.followers

import account.AddressRepository
import account.FollowUserStatusContinuation
import androidx.lifecycle.MutableLiveData
import com.peldarex.android.core.common.entity.FollowUser
import com.peldarex.android.core.common.entity.FollowUsersList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Brings [user] to the follow [state]. The server's follow call toggles, so it is made only when
 * [userFollowed], the state the server holds now, differs; then the row at [position] (none for
 * -1) is replaced by a copy with the new state, so the list shows it.
 */
internal fun CoroutineScope.updateFollowState(
    repository: AddressRepository,
    list: MutableLiveData<FollowUsersList>,
    position: Int,
    user: FollowUser?,
    state: Boolean,
    userFollowed: Boolean
) {
    user ?: return
    launch {
        try {
            if (userFollowed != state) {
                withContext(repository.dispatcher) { FollowUserStatusContinuation(repository, user.id) }
            }
            val current = list.value ?: return@launch
            if (position in current.users.indices) {
                val users = current.users.toMutableList()
                users[position] = users[position].copy(isFollowed = state)
                list.value = current.copy(users = users)
            }
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }
}
