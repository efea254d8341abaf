/*
 * Holds purchase state for the in-app subscription screen: billing and session dependencies, live
 * data for purchase, loading, success, error and restore, and the tier the user picked. showErrors
 * turns a list of errors into an error state, but posts success instead when the user is logged
 * out. trackPurchase reports the selected tier to analytics twice, once through a helper and once
 * through an event built here, so selectedSubscriptionTier must be set before it is called.
 */
package com.peldarex.android.ui.subscription

import app.compat.SchedulerProvider
import U2.BillingManager
import session.PingSessionManager as AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.billingclient.api.v
import com.peldarex.android.iap.entity.IAPFlowAction
import com.peldarex.elisa.core.entity.iap.SubscriptionTier
import com.peldarex.elisa.core.error.PeldarexError
import analytics.TrackedEvent as AnalyticsEvent
import app.helpers.trackIapPurchase
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.core.handlers.AccountSyncManager as SubscriptionProvider
import app.core.handlers.AccountSyncManager as SubscriptionRepository
import app.ping.PrefsStore as UserPreferences
import app.activity.flow.ActivityFlow as RxBilling
import app.account.SessionManager2 as Session
import app.livedata.events.LoadState
import state.IapStoreState

class SubscriptionViewModel(
    val identityManager: AnalyticsTracker,
    subscriptionRepository: SubscriptionRepository,
    val rxBilling: RxBilling,
    val billingManager: BillingManager,
    val userSettingsRepository: UserPreferences,
    val schedulerProvider: SchedulerProvider,
    val session: Session
) : ViewModel() {

    /**
     * Constructor argument exposed again under the SubscriptionProvider alias; both aliases name
     * the same AccountSyncManager type.
     */
    val subscriptionRepository: SubscriptionProvider = subscriptionRepository

    val billingPublicKey =
        "BILLING_PUBLIC_KEY_PLACEHOLDER"


    val disposables = CompositeDisposable()
    val purchaseState = MutableLiveData<Any>()
    val loadingState = MutableLiveData<Boolean>()
    val successState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<IapStoreState>()
    val restoreState = MutableLiveData<Boolean>()

    /**
     * These view names are plain aliases of the mutable fields above, and some pair different
     * names: tierState is loadingState, priceState is successState and priceStateView is
     * errorState.
     */
    val purchaseStateView = purchaseState
    val tierState = loadingState
    val restoreStateView = restoreState
    val priceState = successState
    val priceStateView = errorState
    var defaultTier: SubscriptionTier =
        SubscriptionTier()
    var placeholderTier: SubscriptionTier =
        SubscriptionTier()

    /**
     * lateinit, so reading it before assignment throws UninitializedPropertyAccessException;
     * trackPurchase reads it twice.
     */
    lateinit var selectedSubscriptionTier: SubscriptionTier
    var flowAction: IAPFlowAction? = null
    var billingResult: v? = null

    override fun onCleared() {
        super.onCleared()
        disposables.f()
    }


    fun showErrors(errors: List<PeldarexError>) {
        // A logged-out user gets a success signal and no error state, whatever the list holds.
        if (!session.loginState.isLoggedIn()) {
            successState.postValue(true)
            return
        }
        // An empty list posts nothing; otherwise every error is copied into a mutable list inside
        // an ERROR state.
        if (errors.firstOrNull() != null) {
            errorState.postValue(
                IapStoreState(
                    viewState = LoadState.ERROR,
                    errors = errors.toMutableList()
                )
            )
        }
    }

    fun trackPurchase(success: Boolean) {
        trackIapPurchase("", selectedSubscriptionTier.subscription.id, success)
        val event = AnalyticsEvent("iap_purchase")
        // setTrait takes the value first and the key second, so the product group is sent as an
        // empty string.
        event.setTrait("", "product_group")
        event.setTrait(selectedSubscriptionTier.subscription.id, "product_id")
        event.setTrait(success.toString(), "success")
        event.send()
    }
}
