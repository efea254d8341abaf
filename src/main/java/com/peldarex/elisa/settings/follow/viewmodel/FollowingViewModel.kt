/*
 * Supplies the data for FollowingActivity: it fetches pages of followed users for userId and
 * exposes them as LiveData, along with loading and empty flags and a navigation event channel. The
 * activity sets userId and pageToken, then calls loadFollowing. Passing true moves to the next
 * 30-entry page, and passing false reloads at the current offset. The activity also uses the user
 * and account repositories and adds its own subscriptions to the CompositeDisposable.
 */
package com.peldarex.elisa.settings.follow.viewmodel

import account.AccountRepository
import account.Session
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import followapi.FollowingRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import model.FollowPage
import repositories.FollowingRepositoryImpl
import repositories.UserRepositoryImpl
import repositoryapi.UserRepository
import app.compat.SchedulerProvider

/**
 * Hilt supplies the constructor arguments, so the activity gets this object through viewModels()
 * instead of constructing it.
 */
@HiltViewModel
class FollowingViewModel @Inject constructor(
    followingRepository: FollowingRepositoryImpl,
    val accountRepository: AccountRepository,
    userRepository: UserRepositoryImpl,
    val session: Session,
    val schedulerProvider: SchedulerProvider
) : ViewModel() {

    val followingRepository: FollowingRepository = followingRepository
    val userRepository: UserRepository = userRepository

    var offset = 0
    val disposables = CompositeDisposable()

    val isLoading      : MutableLiveData<Boolean>
    val isRefreshing   : MutableLiveData<Boolean>
    val isEmpty        : MutableLiveData<Boolean>
    val following      : MutableLiveData<FollowPage>
    /**
     * Holds Any. The activity launches values that are Intents and ignores all others.
     */
    val navigationEvents: MutableLiveData<Any>

    var userId    : String
    var pageToken : String

    init {
        this.isLoading  = MutableLiveData()
        this.isRefreshing = MutableLiveData()
        this.isEmpty    = MutableLiveData()
        this.following  = MutableLiveData()
        this.navigationEvents = MutableLiveData()
        this.userId = ""
        this.pageToken = ""
    }

    /**
     * Must run on the main thread, because the flags are assigned with value rather than
     * postValue.
     */
    fun loadFollowing (isRefreshing: Boolean) {
        // Each further page starts 30 entries later
        if (isRefreshing) {
            offset += 30
        }
        isLoading.value = true
        isEmpty.value = false
        // When logged in, the account is fetched first and its value discarded. A failed fetch
        // fails the load, and isLoading is then reset to false.
        val followingSingle: Single<FollowPage> = if (session.state.isLoggedIn()) {
            accountRepository.getAccount().flatMap {
                createFollowingSingle()
            }
        } else {
            // Without a session the request is built at once, so offset and userId are read now.
            // In the logged-in branch they are read only when the account arrives.
            createFollowingSingle()
        }
        val disposable = followingSingle
            .subscribeOn(schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                following ->
                    isLoading.value = false
                    // An empty page sets isEmpty but is still published, so the activity's addPage
                    // receives it too.
                    if (following.items.isEmpty()) {
                        isEmpty.value = true
                    }
                    this.following.value = following
                },
                {error -> println(error)
                    isLoading.value = false
                })
        disposables.add(disposable)
    }

    fun createFollowingSingle(): Single<FollowPage> {
        // count reuses the limit of the last page, or 30 before any page has loaded; a previous
        // limit of 50 makes the next call ask for 50.
        val count = following.value?.limit ?: 30
        val repository = followingRepository as FollowingRepositoryImpl
        return repository.api.getFollowing(userId, offset, count).map { response -> repository.toFollowPage(response) }
    }

    override fun onCleared() {
        // clear() disposes every tracked subscription, including the follow and account calls the
        // activity added, so pending requests stop with the view model.
        disposables.clear()
        super.onCleared()
    }

}
