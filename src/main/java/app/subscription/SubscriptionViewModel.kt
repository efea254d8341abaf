/*
 * ViewModel that holds the state of one subscription purchase flow: the chosen tier, the flow
 * action, the purchase, the first and last tiers of the store, and the LiveData the screen
 * observes. The consumers and actions in this package write to it from Rx callbacks through
 * postValue, which may be called off the main thread. They add their subscriptions to
 * compositeDisposable so that onCleared can end them.
 */
package app.subscription

import analytics.TrackedEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.SessionManager2
import app.activity.flow.ActivityFlow
import app.billing2.IapConstants
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.compat.SchedulerProvider
import app.core.handlers.AccountSyncManager
import app.helpers.analyticsTracker
import app.ping.PrefsStore
import app.subjects.SubjectType
import com.android.billingclient.api.Purchase
import com.peldarex.android.core.common.entity.iap.IAPFlowAction
import com.peldarex.android.core.common.entity.iap.SubscriptionTier
import com.peldarex.android.core.common.error.PeldarexError
import io.reactivex.rxjava3.disposables.CompositeDisposable
import session.PingSessionManager
import app.analytics.TrackingEvent

class SubscriptionViewModel(
    val identityManager: PingSessionManager,
    val purchaseRepository: AccountSyncManager,
    val rxBilling: ActivityFlow,
    val settings: IapConstants,
    val subscriptionManager: PrefsStore,
    val schedulerProvider: SchedulerProvider,
    val session: SessionManager2
) : ViewModel() {
    val publicKey = "BASE64_PUBLIC_KEY_PLACEHOLDER"
    val compositeDisposable = CompositeDisposable()
    val premiumLiveData = MutableLiveData<Any>()
    val tiersLiveData: MutableLiveData<Any> = MutableLiveData<Any>()
    val purchaseSuccessLiveData = MutableLiveData<Any>()
    val purchaseErrorLiveData: MutableLiveData<Any> = MutableLiveData<Any>()
    val errorsLiveData = MutableLiveData<Any>()
    /** Set to true when the user confirms leaving the chosen tier (DialogClickListener kind 4). */
    val finish = MutableLiveData<Boolean>()
    /**
     * Each getter below returns an existing field, so premiumStatusLiveData and premiumLiveData
     * are one LiveData, and the same holds for each of the other pairs.
     */
    val premiumStatusLiveData: MutableLiveData<Any>
        get() {
            return premiumLiveData
        }

    val tierListLiveData: MutableLiveData<Any>
        get() {
            return tiersLiveData
        }
    /**
     * lateinit, so reading it before it is assigned throws; PurchaseCompleteAction mode 0 and
     * PurchaseResultConsumer read it.
     */
    lateinit var action: IAPFlowAction
    lateinit var selectedSubscriptionTier: SubscriptionTier
    var purchase: Purchase? = null
    /**
     * Both start as empty tiers and are replaced only when a store with at least one tier arrives.
     */
    var firstTier: SubscriptionTier = SubscriptionTier()
    var lastTier: SubscriptionTier = SubscriptionTier()
    val successLiveData: MutableLiveData<Any>
        get() {
            return purchaseSuccessLiveData
        }
    val errorLiveData: MutableLiveData<Any>
        get() {
            return purchaseErrorLiveData
        }
    val statusLiveData: MutableLiveData<Any>
        get() {
            return errorsLiveData
        }

    fun handleErrors(errors: List<PeldarexError>) {
        // A logged-out user gets the success signal whatever the errors are, and a logged-in user
        // with an empty list gets nothing posted. For example, a logged-in user with one error
        // gets an ERROR StatusResult holding that single error.
        if (!session.loginState.isLoggedIn()) {
            purchaseSuccessLiveData.postValue(true)
        } else if (errors.firstOrNull() != null) {
            purchaseErrorLiveData.postValue(
                StatusResult(
                    LoadState.ERROR,
                    null,
                    errors.toMutableList()
                )
            )
        }
    }

    fun trackPurchase(success: Boolean) {
        val tier = selectedSubscriptionTier

        // Two events are sent with the same name and keys; here success is a boxed Boolean, while
        // the second event stores it as the string true or false.
        val pairArr = arrayOf(
            Pair("product_group", ""),
            Pair("product_id", tier.subscription.id),
            Pair("success", java.lang.Boolean.valueOf(success))
        )
        val params = hashMapOf(*pairArr)
        val premiumPurchaseEvent = TrackingEvent(
            "iap_purchase",
            params, arrayOf<SubjectType>(SubjectType.SHUBI),
            false
        )
        val tracker = analyticsTracker
        // The first event is skipped when analyticsTracker is null; the second is always sent.
        tracker?.track(premiumPurchaseEvent)
        val trackedEvent = TrackedEvent("iap_purchase")
        trackedEvent.properties.put("product_group", "")
        trackedEvent.properties.put(
            "product_id",
            selectedSubscriptionTier.subscription.id
        )
        trackedEvent.properties.put("success", java.lang.Boolean.toString(success))
        trackedEvent.send()
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes every pending subscription the consumers added and leaves the container
        // usable.
        compositeDisposable.clear()
    }
}
