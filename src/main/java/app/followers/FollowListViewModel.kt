package app.followers

import com.peldarex.android.core.common.entity.FollowUser
import account.FollowersPageContinuation
import account.AddressRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peldarex.android.core.common.entity.FollowUsersList
import app.core.handlers.RestrictionHandler
import kotlinx.coroutines.launch
import app.account.AccountRepository
import app.account.SessionManager2

class FollowListViewModel(
  private val followRepository: AddressRepository,
  private val accountRepository: AccountRepository,
  val sessionRepository: RestrictionHandler,
  private val session: SessionManager2
) : ViewModel() {

  var offset = 0
  var userId = ""
  var cursor = ""

  internal val followUsers = MutableLiveData<FollowUsersList>()
  internal val loading = MutableLiveData<Boolean>()
  internal val empty = MutableLiveData<Boolean>()
  internal val total = MutableLiveData<Int>()

  /**
   * Stores the account's userId before fetching, overwriting any earlier value.
   */
  private suspend fun prepareAndFetch(): FollowUsersList {
    val re = accountRepository.loadAccount()
    userId = re.userId
    return fetchFollowUsers()
  }

  private fun onFollowUsersLoaded(response: FollowUsersList) {
    // Published on every response, including zero.
    total.value = response.total

    followUsers.apply {
      if (value != null) {
        // Previously loaded users are prepended so pages accumulate in load order.
        response.users.addAll(0, value?.users.orEmpty())
      }

      // The first copy of an id is kept, so already-shown entries win over later duplicates.
      response.users = response.users
          .distinctBy { it.id }
          .toCollection(ArrayList())

      value = response
      loading.value = false

      if (response.total == 0) {
        empty.value = true
      }
    }
  }

  private suspend fun fetchFollowUsers(): FollowUsersList {
    // Uses the limit from the last response; 30 before anything has loaded. The list is that of the
    // user the screen was opened for (cursor; none: the account, userId).
    val limit = followUsers.value?.limit ?: 30
    return FollowersPageContinuation(followRepository, cursor.ifEmpty { userId }, offset, limit)
  }

  fun reload(loadMore: Boolean) {
    if (loadMore) {
      // After two loadMore calls offset is 60.
      offset += 30
    }
    loading.value = true
    empty.value = false

    viewModelScope.launch {
      try {
        // When logged out, the account is not loaded and userId keeps its previous value.
        val response = if (session.loginState.isLoggedIn()) {
          prepareAndFetch()
        } else {
          fetchFollowUsers()
        }
        onFollowUsersLoaded(response)
      } catch (error: Throwable) {
        error.printStackTrace()
        loading.value = false
      }
    }
  }

  /** True while no user has loaded yet (nothing loaded or an empty page). */
  val isEmpty: Boolean
    get() = followUsers.value?.users.isNullOrEmpty()

  /** The user count from the last response; 0 before any has loaded. */
  val nbUsers: Int
    get() = followUsers.value?.total?.coerceAtLeast(0) ?: 0

  /** Asks for the page after the loaded ones. */
  fun loadNextPage() = reload(loadMore = true)

  /** Follows [user] (row [position]); [userFollowed] tells whether the server already has it followed. */
  fun followUser(position: Int, user: FollowUser?, state: Boolean, userFollowed: Boolean = false) =
    viewModelScope.updateFollowState(followRepository, followUsers, position, user, state, userFollowed)

  /** Unfollows [user] (row [position]); [userFollowed] tells whether the server still has it followed. */
  fun unfollowUser(position: Int, user: FollowUser?, state: Boolean, userFollowed: Boolean = true) =
    viewModelScope.updateFollowState(followRepository, followUsers, position, user, state, userFollowed)
}
