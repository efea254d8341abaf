package app.followers

import com.peldarex.android.core.common.entity.FollowUser
import account.FollowUsersFetch
import account.AddressRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peldarex.android.core.common.entity.FollowUsersList
import app.core.handlers.RestrictionHandler
import kotlinx.coroutines.launch
import app.account.AccountRepository

class FollowUsersViewModel(
  private val followRepository: AddressRepository,
  val accountRepository: AccountRepository,
  val sessionRepository: RestrictionHandler,
  val autoFollowRepository: AddressRepository
) : ViewModel() {

  var offset = 0
  val followUsers = MutableLiveData<FollowUsersList>()
  val loading = MutableLiveData<Boolean>()
  val empty = MutableLiveData<Boolean>()
  val initialLoad = MutableLiveData<Boolean>()

  /** The auto-follow switch: starts as the account's autoFollowFb, then follows the switch. */
  val autoFollowEnabled: MutableLiveData<Boolean>
    get() = initialLoad

  /** Saves the auto-follow choice on the account; any failure is swallowed. */
  suspend fun enableAutoFollow(enabled: Boolean) {
    try {
      accountRepository.loadAccount()
          .apply { user.autoFollowFb = enabled }
          .let { accountRepository.updateAccount(it, false) }
    } catch (ignoreError: Throwable) {
    }
  }

  /** Reloads the list from its first page, so users followed by the new setting show. */
  fun updateFollowSettings() {
    offset = 0
    loadFollowUsers(false)
  }

  /** True while no user of the list has loaded yet. */
  val isEmpty: Boolean
    get() = followUsers.value?.users.isNullOrEmpty()

  init {
    viewModelScope.launch {
      try {
        // On failure initialLoad is left unset.
        initialLoad.value = accountRepository
            .loadAccount()
            .user
            .autoFollowFb
      } catch (error: Throwable) {
      }
    }
    loadFollowUsers(false)
  }

  private fun onFollowUsersLoaded(response: FollowUsersList) {
    followUsers.apply {
      if (value != null && offset > 0) {
        // Earlier pages go in front of the new page, so the list keeps the order pages were loaded
        // in.
        response.users.addAll(0, value?.users.orEmpty())
      }

      // distinctBy keeps the first copy of an id, so an entry already shown wins over its repeat
      // in a later page.
      response.users = response.users
          .distinctBy { it.id }
          .toCollection(ArrayList())

      value = response
      loading.value = false

      // Only ever set true here; each load clears it first.
      if (response.total == 0) {
        empty.value = true
      }
    }
  }

  fun loadFollowUsers(loadMore: Boolean) {
    if (loadMore) {
      // Offset grows by 30 per page: after two loadMore calls it is 60.
      offset += 30
    }
    loading.value = true
    empty.value = false

    viewModelScope.launch {
      try {
        val re = accountRepository.loadAccount()
        val fe = followRepository.FollowUsersFetch(
          re.user.id,
          offset,
          followUsers.value?.limit ?: 30
        )
        onFollowUsersLoaded(fe)
      } catch (error: Throwable) {
        error.printStackTrace()
        loading.value = false
      }
    }
  }

  /** Follows [user] (row [position]); [userFollowed] tells whether the server already has it followed. */
  fun followUser(position: Int, user: FollowUser?, state: Boolean, userFollowed: Boolean = false) =
    viewModelScope.updateFollowState(followRepository, followUsers, position, user, state, userFollowed)

  /** Unfollows [user] (row [position]); [userFollowed] tells whether the server still has it followed. */
  fun unfollowUser(position: Int, user: FollowUser?, state: Boolean, userFollowed: Boolean = true) =
    viewModelScope.updateFollowState(followRepository, followUsers, position, user, state, userFollowed)
}
