/*
 * Holds a profile screen's state: the cached Profile, a loading flag and one-shot events, each
 * exposed read-only through a LiveData over a private SingleLiveEvent. On creation it loads the
 * account in the background and keeps a default Account if that fails. follow needs a logged-in
 * session and a cached profile id; it runs the follow step on the repository's dispatcher, then
 * toggleFollow flips the cached flag and broadcasts it. share emits share data only for public
 * profiles.
 */
package app.profile2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import account.AddressRepository
import account.FollowUserStatusContinuation
import analytics.TrackedEvent
import app.account.AccountRepository
import app.account.SessionManager2
import app.dispatch3.MultiTypeHandler
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.profile.BroadcastData
import com.peldarex.android.core.common.entity.profile.Profile
import com.peldarex.android.core.common.entity.profile.ShareData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.livedata.events.SingleLiveEvent

class ProfileViewModel3(accountRepository: AccountRepository, private val session:
SessionManager2 , private val profileRepository: MultiTypeHandler): ViewModel(){

    private val disposables: CompositeDisposable = CompositeDisposable()
    var account: Account = Account()

    //view observers
    private val infoBacking = SingleLiveEvent<Any>()
    val info: LiveData<Any?> = infoBacking
    private val errorBacking = SingleLiveEvent<Throwable>()
    val errorView: LiveData<Throwable?> = errorBacking
    /**
     * Internal, so code in the same module can set the profile; follow and share read its current
     * value and signal an error while it is null.
     */
    internal val profileBacking = SingleLiveEvent<Profile>()
    val profileView: LiveData<Profile?> = profileBacking
    private val statusBacking = SingleLiveEvent<Any>()
    val status: LiveData<Any?> = statusBacking
    private val bundleBacking = SingleLiveEvent<Any>()
    val bundle: LiveData<Any?> = bundleBacking
    private val editBacking = SingleLiveEvent<Any>()
    val edit: LiveData<Any?> = editBacking
    private val sellBacking = SingleLiveEvent<Boolean>()
    val sell: LiveData<Boolean?> = sellBacking
    private val deleteBacking = SingleLiveEvent<Any>()
    val delete: LiveData<Any?> = deleteBacking
    private val blockBacking = SingleLiveEvent<Any>()
    val block: LiveData<Any?> = blockBacking
    private val reportBacking = SingleLiveEvent<Any>()
    val report: LiveData<Any?> = reportBacking
    /**
     * Void payload: observers receive only the signal, always as null.
     */
    private val loginRequired = SingleLiveEvent<Void>()
    val loginRequiredView: LiveData<Void?> = loginRequired
    private val shareData = SingleLiveEvent<ShareData>()
    val shareDataView: LiveData<ShareData?> = shareData
    private val loading = SingleLiveEvent<Boolean>()
    val loadingView: LiveData<Boolean?> = loading
    private val messageBacking = SingleLiveEvent<Any>()
    val message: LiveData<Any?> = messageBacking
    private val dialogBacking = SingleLiveEvent<Any>()
    val dialog: LiveData<Any?> = dialogBacking
    private val watchlistBacking = SingleLiveEvent<Boolean>()
    val watchlist: LiveData<Boolean?> = watchlistBacking
    private val followBroadcast = SingleLiveEvent<BroadcastData>()
    val followBroadcastView: LiveData<BroadcastData?> = followBroadcast

    init{
        viewModelScope.launch {
            try {
                // A failed load or a non-Account result lands in the catch, leaving the default
                // Account in place.
                account = accountRepository.loadAccount() as Account
            } catch(e: Throwable) {
                // keep the default account
            }
        }
    }

    private companion object {
        /**
         * Runs after a successful follow step. It clears loading, inverts the cached profile's
         * followed flag in place, reposts the profile and posts its id with the new state. For
         * example, followed false becomes true and broadcasts (id, true). postValue delivers later
         * on the main thread.
         */
        inline fun toggleFollow(viewModel: ProfileViewModel3) {
            viewModel.loading.value = false
            viewModel.profileBacking.let { profileEvent ->
                val existingProfile = profileEvent.value
                if (existingProfile != null) {
                    existingProfile.followed = !existingProfile.followed
                    profileEvent.postValue(existingProfile)
                    val data = BroadcastData(existingProfile.id, existingProfile.followed)
                    viewModel.followBroadcast.postValue(data)
                } else {
                    viewModel.errorBacking.value = null
                }
                Unit
            }
        }
    }

    fun follow() {
        // Logged-out users only get a login prompt, and no request is made.
        if (!session.loginState.isLoggedIn())
            loginRequired.value = null
        else
            profileBacking.value?.id?.let { id ->
                viewModelScope.launch {
                    try {
                        loading.setValue(true)
                        val repo = profileRepository.payload as AddressRepository
                        // The call runs on the repository's dispatcher; viewModelScope then
                        // resumes on the main thread, where toggleFollow can set values directly.
                        withContext(repo.dispatcher) { FollowUserStatusContinuation(repo, id) }
                        ProfileViewModel3.toggleFollow(viewModel = this@ProfileViewModel3)
                    } catch(e: Throwable) {
                        // Any failure, including a payload that is not an AddressRepository,
                        // clears loading and signals an error.
                        loading.setValue(false)
                        errorBacking.value = null
                    }
                }
            } ?: run {
                // Reached only when no profile or profile id is cached, since launch always
                // returns a Job.
                errorBacking.value = null
        }
    }

    fun share() {
        profileBacking.value?.let {
            // Private profiles return early, with no share data and no error.
            if (!it.public)
                return
            shareData.value = ShareData(it.id, it.profileUrl, it.name, it.isProSeller)
            // Sent only after share data has been emitted for a public profile.
            TrackedEvent("share_clicked").apply { properties.put("source", "user_screen") }.send()
        } ?: run {
            errorBacking.value = null
        }
    }

    override fun onCleared() {
        // Releases subscriptions held in disposables; viewModelScope coroutines are cancelled by
        // the ViewModel when it is cleared.
        disposables.dispose()
    }
}
