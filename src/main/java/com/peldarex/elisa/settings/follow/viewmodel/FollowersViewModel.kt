/*
 * Loads one page of followers for userId and publishes it through LiveData, together with refresh
 * and empty flags. loadFollowers advances offset when asked for the next page and, when logged in,
 * waits for the account first. It then builds the request through createFollowersSingle.
 * Subscriptions share a CompositeDisposable that onCleared releases.
 */
package com.peldarex.elisa.settings.follow.viewmodel

import account.AccountRepository
import account.Session
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import followapi.FollowersRepository
import followers.FollowersRepositoryImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import model.FollowPage
import repositories.UserRepositoryImpl
import repositoryapi.UserRepository
import app.compat.SchedulerProvider

class FollowersViewModel(
    followersRepository: FollowersRepositoryImpl,
    val accountRepository: AccountRepository,
    userRepository: UserRepositoryImpl,
    val session: Session,
    val schedulerProvider: SchedulerProvider
) : ViewModel() {

    val followersRepository: FollowersRepository = followersRepository
    val userRepository: UserRepository = userRepository

    var offset = 0
    val disposables = CompositeDisposable()

    val isLoading       : MutableLiveData<Boolean>
    val isRefreshing    : MutableLiveData<Boolean>
    val isEmpty         : MutableLiveData<Boolean>
    val followers       : MutableLiveData<FollowPage>

    /**
     * Both start empty. userId is sent with every followers request, and pageToken is not read in
     * this class.
     */
    var userId    : String
    var pageToken : String

    init {
        this.isLoading  = MutableLiveData()
        this.isRefreshing = MutableLiveData()
        this.isEmpty    = MutableLiveData()
        this.followers  = MutableLiveData()
        this.userId     = ""
        this.pageToken  = ""
    }

    fun loadFollowers (isRefreshing: Boolean) {
        // Each further page starts 30 entries later
        if (isRefreshing) {
            offset += 30
        }
        // This view model reports progress through isRefreshing, not isLoading. After an error it
        // is set back to false.
        this.isRefreshing.value = true
        this.isEmpty.value = false
        // When logged in, the account is fetched first and its value is dropped, so a failed
        // account fetch fails the whole load.
        val followersSingle: Single<FollowPage> = if (session.state.isLoggedIn()) {
            accountRepository.getAccount().flatMap {
                createFollowersSingle()
            }
        } else {
            createFollowersSingle()
        }
        val disposable = followersSingle
            .subscribeOn(schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                followers -> this.isRefreshing.value = false
                // An empty page still replaces followers, so observers get the page as well as
                // isEmpty set to true.
                if (followers.items.isEmpty()) {
                    this.isEmpty.value = true
                }
                this.followers.value = followers
            },
                {
                    error -> println(error)
                    this.isRefreshing.value = false
                })
        disposables.add(disposable)
    }

    /**
     * Builds the request from the current userId and offset. count reuses the limit of the last
     * page received, or 30 before any page has arrived; for example, a previous limit of 20 makes
     * the next request ask for 20. The cast gives access to api and toFollowPage, and the
     * constructor parameter is already that type.
     */
    fun createFollowersSingle(): Single<FollowPage> {
        val count = followers.value?.limit ?: 30
        val repository = followersRepository as FollowersRepositoryImpl
        return repository.api.getFollowers(userId, offset, count).map { response -> repository.toFollowPage(response) }
    }

    override fun onCleared() {
        disposables.f()
        super.onCleared()
    }
}
