/*
 * Holds the state behind the profile header and runs its requests. It keeps the latest account,
 * read on the IO scheduler and delivered on the main thread, and republishes it as an event.
 * loadProfileDetails toggles following of the loaded profile's user and reports loading, refresh
 * or error. shareProfile builds share data for a public profile and logs an analytics event. Every
 * subscription goes into one CompositeDisposable, which onCleared disposes.
 */
package com.peldarex.elisa.profile

import account.AccountRepository
import app.account.SessionManager2 as Session
import analytics.TrackedEvent as AnalyticsEvent
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.entity.Account
import com.peldarex.elisa.core.entity.profile.Profile
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.livedata.events.SingleLiveEvent
import app.compat.SchedulerProvider
import service.ProfileService
import com.peldarex.android.core.common.entity.profile.ShareData as ProfileShareData

/**
 * Each private SingleLiveEvent is written here and exposed under a ...View name as the same object. The
 * fragment writes to the open... events through those names.
 */
@StabilityInferred(parameters = 0)
class ProfileHeaderViewModel(
    accountRepository: AccountRepository,
    private val session: Session,
    private val profileService: ProfileService,
    private val schedulers: SchedulerProvider
) : ViewModel() {

    /**
     * Holds the account subscription and any follow request. Once onCleared has disposed it,
     * anything added later is disposed at once.
     */
    val disposables = CompositeDisposable()

    /**
     * Starts as a default Account and is replaced on each emission, so navigateToSection sees the
     * default instance if it runs before the first emission.
     */
    var account: Account = Account()

    private val accountLiveData = SingleLiveEvent<Account>()

    val accountLiveDataView: SingleLiveEvent<Account> = accountLiveData

    private val errorLiveData = SingleLiveEvent<Unit>()

    val errorLiveDataView: SingleLiveEvent<Unit> = errorLiveData

    /**
     * Read as the current profile by loadProfileDetails, shareProfile and the fragment; nothing in
     * this class writes it.
     */
    private val profileLiveData = SingleLiveEvent<Profile>()

    val profileLiveDataView: SingleLiveEvent<Profile> = profileLiveData

    private val followersLiveData = SingleLiveEvent<Int>()

    val followersLiveDataView: SingleLiveEvent<Int> = followersLiveData

    private val walletLiveData = SingleLiveEvent<Boolean>()

    val walletLiveDataView: SingleLiveEvent<Boolean> = walletLiveData

    private val premiumLiveData = SingleLiveEvent<Boolean>()

    val premiumLiveDataView: SingleLiveEvent<Boolean> = premiumLiveData

    private val ratingLiveData = SingleLiveEvent<String>()

    val ratingLiveDataView: SingleLiveEvent<String> = ratingLiveData

    private val openRatingsLiveData = SingleLiveEvent<Unit>()

    val openRatingsLiveDataView: SingleLiveEvent<Unit> = openRatingsLiveData

    private val openWalletLiveData = SingleLiveEvent<Unit>()

    val openWalletLiveDataView: SingleLiveEvent<Unit> = openWalletLiveData

    private val openPremiumLiveData = SingleLiveEvent<Unit>()

    val openPremiumLiveDataView: SingleLiveEvent<Unit> = openPremiumLiveData

    private val loginRequiredLiveData = SingleLiveEvent<Unit>()

    val loginRequiredLiveDataView: SingleLiveEvent<Unit> = loginRequiredLiveData

    private val shareDataLiveData = SingleLiveEvent<ProfileShareData>()

    val shareDataLiveDataView: SingleLiveEvent<ProfileShareData> = shareDataLiveData

    private val loadingLiveData = SingleLiveEvent<Boolean>()

    val loadingLiveDataView: SingleLiveEvent<Boolean> = loadingLiveData

    private val messageLiveData = SingleLiveEvent<Int>()

    val messageLiveDataView: SingleLiveEvent<Int> = messageLiveData

    private val toastLiveData = SingleLiveEvent<Int>()

    val toastLiveDataView: SingleLiveEvent<Int> = toastLiveData

    private val navigationLiveData = SingleLiveEvent<Intent>()

    val navigationLiveDataView: SingleLiveEvent<Intent> = navigationLiveData

    private val refreshLiveData = SingleLiveEvent<Unit>()

    val refreshLiveDataView: SingleLiveEvent<Unit> = refreshLiveData

    init {
        // Subscribed in init, so the account stream starts as soon as the view model is created.
        // An error reaches the empty handler, ends the stream and leaves account unchanged.
        disposables.add(
            accountRepository.observeAccount()
                .subscribeOn(schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ account: Account ->
                    this.account = account
                    accountLiveData.setValue(account)
                }, { })
        )
    }

    fun loadProfileDetails() {
        // Without a login no request is made and loading is not set.
        if (!session.loginState.isLoggedIn()) {
            loginRequiredLiveData.setValue(null)
            return
        }
        // A request needs a loaded profile with an id; without one, errorLiveData fires below.
        val profile = profileLiveData.value
        val userId = profile?.id
        if (profile != null && userId != null) {
            // Set to true before subscribing and reset to false in both outcomes, so the
            // fragment's follow button is enabled again after success or failure.
            loadingLiveData.setValue(true)
            val repository = profileService.repository
            // ignoreElement drops the mapped response, so only completion or failure decides which
            // branch runs.
            disposables.add(repository.api.toggleFollowForUser(userId)
                .map { response -> repository.map(response) }
                .ignoreElement()
                .subscribeOn(schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        loadingLiveData.setValue(false)
                        // Success asks the fragment to refresh, which recreates its view.
                        refreshLiveData.setValue(Unit)
                    },
                    {
                        loadingLiveData.setValue(false)
                        errorLiveData.setValue(null)
                    }
                ))
            return
        }
        errorLiveData.setValue(null)
    }

    fun shareProfile() {
        val profile = profileLiveData.value
        // A missing profile is reported as an error, while a profile that is not public is ignored
        // quietly: no share data and no analytics event.
        if (profile == null) {
            errorLiveData.setValue(null)
            return
        }
        if (!profile.isPublic) {
            return
        }
        val username = profile.name
        val ownProfile = profile.isProSeller
        val id = profile.id
        val linkExternalResources = profile.profileUrl
        // Built from the profile's id, URL, name and pro-seller flag, passed by position.
        val shareData = ProfileShareData(id, linkExternalResources, username, ownProfile)
        shareDataLiveData.setValue(shareData)
        // Reached only after share data was posted, so only shares of public profiles are counted.
        val event = AnalyticsEvent("share_clicked")
        event.put("user_screen", "source")
        event.send()
    }

    public override fun onCleared() {
        // Ends the account subscription and any follow request still running, so their callbacks
        // stop posting events once the view model is gone.
        disposables.dispose()
    }
}
