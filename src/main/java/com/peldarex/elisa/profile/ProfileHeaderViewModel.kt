package com.peldarex.elisa.profile

import account.AccountRepository
import account.Session
import analytics.AnalyticsEvent
import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.entity.Account
import com.peldarex.elisa.core.entity.profile.Profile
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import livedata.LiveEvent
import scheduler.SchedulerProvider
import service.ProfileService
import share.ProfileShareData

/**
 * Each private LiveEvent is written here and exposed under a ...View name as the same object. The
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
     * Holds every subscription started here. Disposed in onCleared.
     */
    val disposables = CompositeDisposable()

    /**
     * Starts as a default Account() and is replaced on each emission from observeAccount.
     */
    var account: Account = Account()

    private val accountLiveData = LiveEvent<Account>()

    val accountLiveDataView: LiveEvent<Account> = accountLiveData

    private val errorLiveData = LiveEvent<Unit>()

    val errorLiveDataView: LiveEvent<Unit> = errorLiveData

    private val profileLiveData = LiveEvent<Profile>()

    val profileLiveDataView: LiveEvent<Profile> = profileLiveData

    private val followersLiveData = LiveEvent<Int>()

    val followersLiveDataView: LiveEvent<Int> = followersLiveData

    private val walletLiveData = LiveEvent<Boolean>()

    val walletLiveDataView: LiveEvent<Boolean> = walletLiveData

    private val premiumLiveData = LiveEvent<Boolean>()

    val premiumLiveDataView: LiveEvent<Boolean> = premiumLiveData

    private val ratingLiveData = LiveEvent<String>()

    val ratingLiveDataView: LiveEvent<String> = ratingLiveData

    private val openRatingsLiveData = LiveEvent<Unit>()

    val openRatingsLiveDataView: LiveEvent<Unit> = openRatingsLiveData

    private val openWalletLiveData = LiveEvent<Unit>()

    val openWalletLiveDataView: LiveEvent<Unit> = openWalletLiveData

    private val openPremiumLiveData = LiveEvent<Unit>()

    val openPremiumLiveDataView: LiveEvent<Unit> = openPremiumLiveData

    private val loginRequiredLiveData = LiveEvent<Unit>()

    val loginRequiredLiveDataView: LiveEvent<Unit> = loginRequiredLiveData

    private val shareDataLiveData = LiveEvent<ProfileShareData>()

    val shareDataLiveDataView: LiveEvent<ProfileShareData> = shareDataLiveData

    private val loadingLiveData = LiveEvent<Boolean>()

    val loadingLiveDataView: LiveEvent<Boolean> = loadingLiveData

    private val messageLiveData = LiveEvent<Int>()

    val messageLiveDataView: LiveEvent<Int> = messageLiveData

    private val toastLiveData = LiveEvent<Int>()

    val toastLiveDataView: LiveEvent<Int> = toastLiveData

    private val navigationLiveData = LiveEvent<Intent>()

    val navigationLiveDataView: LiveEvent<Intent> = navigationLiveData

    private val refreshLiveData = LiveEvent<Unit>()

    val refreshLiveDataView: LiveEvent<Unit> = refreshLiveData

    init {
        // The error handler is empty, so a failure ends the subscription and account keeps its
        // last value.
        disposables.add(
            accountRepository.observeAccount()
                .subscribeOn(schedulers.io())
                .subscribe({ account: Account ->
                    this.account = account
                    accountLiveData.setValue(account)
                }, { })
        )
    }

    fun loadProfileDetails() {
        // When logged out, nothing loads and only loginRequired is emitted.
        if (!session.loginState.isLoggedIn()) {
            loginRequiredLiveData.setValue(null)
            return
        }
        val profile = profileLiveData.value
        val userId = profile?.id
        // A missing profile or id gives an error without any network call.
        if (profile != null && userId != null) {
            loadingLiveData.setValue(true)
            val repository = profileService.repository
            // ignoreElement discards the mapped response. Success only signals completion, and
            // refresh then rebuilds the fragment view.
            disposables.add(repository.api.via(userId)
                .map { response -> repository.map(response) }
                .ignoreElement()
                .subscribeOn(schedulers.io())
                .observeOn(
                    AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Loading is cleared before refresh on both success and failure, so the
                        // Follow button is enabled again.
                        loadingLiveData.setValue(false)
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
        if (profile == null) {
            errorLiveData.setValue(null)
            return
        }
        // A profile that cannot be shared is ignored silently: no error and no analytics event.
        if (!profile.canShare) {
            return
        }
        val username = profile.username
        val ownProfile = profile.ownProfile
        val id = profile.id
        val linkExternalResources = profile.linkExternalResources
        val shareData = ProfileShareData(id, linkExternalResources, username, ownProfile)
        shareDataLiveData.setValue(shareData)
        // The analytics event is sent only after the share data has been posted.
        val event = AnalyticsEvent("share_clicked")
        event.addParam("user_screen", "source")
        event.send()
    }

    public override fun onCleared() {
        // dispose(), unlike clear(), also makes the container dispose anything added to it later.
        disposables.dispose()
    }
}
