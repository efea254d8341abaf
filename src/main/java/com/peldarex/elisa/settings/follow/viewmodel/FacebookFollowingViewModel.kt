/*
 * Loads a user's Facebook friends in pages and exposes them as LiveData, together with loading and
 * empty flags. Construction first posts the account into friends and then requests the first page.
 * Later pages are appended to the list already held. Every subscription goes into one
 * CompositeDisposable that onCleared releases.
 */
package com.peldarex.elisa.settings.follow.viewmodel

import account.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import followapi.FacebookFollowingRepository
import followers.FollowersRepositoryImpl
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import repositories.FriendsRepositoryImpl
import repositories.UserRepositoryImpl
import repositoryapi.FriendsRepository
import repositoryapi.UserRepository
import app.compat.SchedulerProvider

class FacebookFollowingViewModel(
    facebookRepository: FollowersRepositoryImpl, val account: AccountRepository,
    userRepository: UserRepositoryImpl,
    friendsRepository: FriendsRepositoryImpl,
    val schedulerProvider: SchedulerProvider
) : ViewModel() {

    val facebookRepository: FacebookFollowingRepository = facebookRepository
    val userRepository: UserRepository = userRepository
    val friendsRepository: FriendsRepository = friendsRepository

    var offset = 0

    val disposables = CompositeDisposable()

    val isLoading = MutableLiveData<Boolean>()
    val isRefreshing = MutableLiveData<Boolean>()
    val isEmpty = MutableLiveData<Boolean>()
    val friends = MutableLiveData<Any>()

    /**
     * The emitted account is stored in friends, which is typed Any, so friends holds a value that
     * is not a List until a page of friends arrives.
     */
    init {
        val myAccountDisposable = account.getAccount()
            .subscribeOn(schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ friends.postValue(it) },
                { error ->
                    error.printStackTrace()
                }
            )
        disposables.add(myAccountDisposable)
        loadFriends(false)
    }

    /**
     * Must be called on the main thread, because the LiveData values are assigned directly before
     * the request starts.
     */
    fun loadFriends(isRefreshing: Boolean) {
        // Each further page starts 30 entries later
        if (isRefreshing)  {
            offset += 30
        }
        // isLoading returns to false once the request succeeds or fails.
        this.isLoading.value = true
        this.isEmpty.value = false
        // The account is fetched again for every page and passed to getFacebookFriends. offset is
        // read inside flatMap, that is, only when the account arrives.
        val disposable = account.getAccount()
            .flatMap { facebookRepository.getFacebookFriends(it, offset) }
            .subscribeOn(schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list: List<*> ->
                isLoading.value = false
                // An empty page sets isEmpty and leaves friends unchanged, so earlier pages stay
                // shown.
                if (list.isEmpty()) {
                    isEmpty.value = true
                } else {
                    isEmpty.value = false
                    val current = friends.value
                    // Later pages are appended: with offset 30 and 30 friends already held, 30
                    // more make 60. At offset 0, or while friends still holds the account, the new
                    // page replaces the value.
                    val users = if (offset > 0 && current is List<*>) current + list else list
                    friends.value = users
                }
            }
                ,
                { error: Throwable ->
                    isLoading.value = false
                    error.printStackTrace()
                }
            )
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.f()
        super.onCleared()
    }

}
