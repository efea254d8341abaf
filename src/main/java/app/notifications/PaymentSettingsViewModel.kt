/*
 * Holds the payment settings screen's state: its repositories, the last loaded account, observable
 * flags and one-shot events. accountLoad, loadAdyenStatus, loadBooleanFlag and clearData fill
 * these fields from coroutines, and each failure is posted to errorEvent. Rx subscriptions collect
 * in disposables until the view model is cleared.
 */
package app.notifications

import account.AddressRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountRepository
import app.account.SessionManager2
import app.core.handlers.ActionHandler
import app.livedata.events.SingleLiveEvent
import app.ping.SettingsManager
import app.resources5.BuyNowSettingsRepository
import com.peldarex.android.core.common.entity.Account
import io.reactivex.rxjava3.disposables.CompositeDisposable
import session.PingSessionManager

class PaymentSettingsViewModel(
    val pingSettings: SettingsManager,
    val accountRepository: AccountRepository,
    val buyNowRepository: BuyNowSettingsRepository,
    val adyenRepository: ActionHandler,
    val settingsRepository: AddressRepository,
    val session: SessionManager2,
    val identityManager: PingSessionManager
) : ViewModel() {

    /**
     * Last account stored by accountLoad, and null until a load succeeds.
     */
    var account: Account? = null

    val disposables = CompositeDisposable()

    val accountLiveData = MutableLiveData<Boolean>()
    val booleanLiveData = MutableLiveData<Boolean>()
    val sellerLiveData = MutableLiveData<Account?>()

    /** The settings screen's three row states, posted by accountLoad: not verified, no premium (subscribe), premium (unsubscribe). */
    val action0 = MutableLiveData<Boolean>()
    val accountData = MutableLiveData<Boolean>()
    val premiumData = MutableLiveData<Boolean>()

    /** Posted by the settings screen: false while ping is enabled for the settings' country. */
    val allowNavigation = MutableLiveData<Boolean>()

    val pingEvent = SingleLiveEvent<Unit?>()
    val buyNowEvent = SingleLiveEvent<Unit?>()
    val clearEvent = SingleLiveEvent<Unit?>()
    /**
     * Carries CommonUtils.getErrors output for any failed load, refresh or clear.
     */
    val errorEvent = SingleLiveEvent<List<*>>()

    /**
     * These aliases are the same objects as the fields above, so a post to either one reaches
     * observers of both.
     */
    val accountConnected = accountLiveData
    val buyNowEnabled = booleanLiveData
    val seller = sellerLiveData
    val ping = pingEvent
    val buyNow = buyNowEvent
    val cleared = clearEvent
    val errors = errorEvent

    override fun onCleared() {
        super.onCleared()
        // Ends the Rx subscriptions. The ViewModel framework cancels coroutines launched in
        // viewModelScope itself.
        disposables.dispose()
    }
}
