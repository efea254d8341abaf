package app.payment.checkout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountRepository
import app.ids.StringResources
import app.livedata.events.SingleLiveEvent
import com.peldarex.android.core.common.entity.profile.Profile
import payment.adyen.AdyenPaymentComponent

/**
 * Exposes each mutable holder under a second name that refers to the same object.
 */
class CheckoutViewModel (
    val accountRepository: AccountRepository,
    val settings: AdyenPaymentComponent,
) : ViewModel() {

    val mutableSelection = MutableLiveData<Any>()
    val selection: MutableLiveData<Any> = mutableSelection

    val mutableProfile = MutableLiveData<Profile>()
    val profile: MutableLiveData<Profile> = mutableProfile

    val mutableLoading = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = mutableLoading

    val mutableError = SingleLiveEvent<Int>()
    val error: SingleLiveEvent<Int> = mutableError

    val mutableSignal = SingleLiveEvent<Any>()
    val signal: SingleLiveEvent<Any> = mutableSignal

    /**
     * Clears loading before sending the one-shot error.
     */
    fun showError() {
        // Uses setValue, so this must run on the main thread, unlike the postValue calls.
        mutableLoading.value = false
        mutableError.value = StringResources.something_went_wrong_please_try_again
    }

    /** The loading holder under the name the edit-profile home screen sets before it loads. */
    val loadingState: MutableLiveData<Boolean> get() = mutableLoading

    /** Posts the account on selection; a failed load leaves the selection as it was. */
    suspend fun fetchAvatarProfile() {
        val account = try {
            accountRepository.loadAccount()
        } catch (e: Throwable) {
            return
        }
        mutableSelection.postValue(account)
    }

    /**
     * Posts each profile of the settings flow on profile and then clears loading; a failure shows
     * the error (called from viewModelScope, so on the main thread).
     */
    suspend fun loadProfile() {
        try {
            settings.buildStateFlow().collect { loaded ->
                mutableProfile.postValue(loaded)
                mutableLoading.postValue(false)
            }
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Throwable) {
            showError()
        }
    }

}
