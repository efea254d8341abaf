package app.followers

import com.peldarex.android.core.common.entity.FollowUser
import account.FbFollowersPageContinuation
import account.AddressRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountRepository
import app.account.SessionManager2
import app.core.handlers.RestrictionHandler
import com.peldarex.android.core.common.entity.FollowUsersList
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FollowUsersViewModel2(
        val followUsersRepository: AddressRepository,
        val accountRepository: AccountRepository,
        val userService: RestrictionHandler,
        val session: SessionManager2
) : ViewModel() {

    var offset = 0
    var query = ""
    var accountId = ""
    val followUsersData = MutableLiveData<FollowUsersList>()
    val loadingState = MutableLiveData<Boolean>()
    val emptyState = MutableLiveData<Boolean>()
    val facebookLinked = MutableLiveData<Boolean>()
    val totalCount = MutableLiveData<Int>()

    suspend fun loadAccountId(): FollowUsersList {
        accountId = accountRepository.loadAccount().userId
        return fetchFollowUsers()
    }

    fun onFollowUsersLoaded(list: FollowUsersList) {
        totalCount.value = list.total
        // Users already shown are put first, then only the first entry per id is kept, so a
        // reloaded page never repeats a row.
        list.users.addAll(0, followUsersData.value?.users.orEmpty())
        list.users = list.users.distinctBy { it.id }.toMutableList()
        followUsersData.value = list
        loadingState.value = false
        // emptyState is only set true here; loadFollowUsers resets it to false before each load.
        if (list.total == 0) emptyState.value = true
    }

    suspend fun fetchFollowUsers(): FollowUsersList {
        // Page size follows the last loaded list, falling back to 30 before anything has loaded.
        val limit = followUsersData.value?.limit ?: 30
        return withContext(followUsersRepository.dispatcher) {
            // The users followed by the user the screen was opened for (query; none: the account, accountId).
            FbFollowersPageContinuation(followUsersRepository, query.ifEmpty { accountId }, offset, limit)
        }
    }

    fun loadFollowUsers(clearQuery: Boolean) { val viewModel = this;
        // True moves the offset on by 30 for the next page; false reloads at the current offset.
        if (clearQuery) offset += 30
        loadingState.value = true
        emptyState.value = false
        viewModelScope.launch {
            try {
                viewModel.onFollowUsersLoaded(viewModel.loadAccountId())
            } catch (error: Throwable) {
                error.printStackTrace()
                loadingState.value = false
            }
        }
    }

    /** The account source that the screen's Facebook-link check reads. */
    fun getRepository() = accountRepository

    /** No Facebook account is linked: the screen offers to connect one. */
    fun doOnFacebookNotLinked() {
        facebookLinked.value = false
    }

    /** Asks for the page after the loaded ones. */
    fun fetchNextPage() = loadFollowUsers(clearQuery = true)

  /** Follows [user] (row [position]); [userFollowed] tells whether the server already has it followed. */
  fun followUser(position: Int, user: FollowUser?, state: Boolean, userFollowed: Boolean = false) =
    viewModelScope.updateFollowState(followUsersRepository, followUsersData, position, user, state, userFollowed)

  /** Unfollows [user] (row [position]); [userFollowed] tells whether the server still has it followed. */
  fun unfollowUser(position: Int, user: FollowUser?, state: Boolean, userFollowed: Boolean = true) =
    viewModelScope.updateFollowState(followUsersRepository, followUsersData, position, user, state, userFollowed)
}
