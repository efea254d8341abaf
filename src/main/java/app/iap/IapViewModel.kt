package app.iap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.activity.flow.ActivityFlow
import app.billing2.IapConstants
import app.collections.CollectionUtils
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import app.core.handlers.AccountSyncManager
import app.livedata.events.LoadState
import app.livedata.events.SingleLiveEvent
import app.livedata.events.StatusResult
import app.ping.PrefsStore
import app.util.CommonUtils
import session.PingSessionManager
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.peldarex.android.core.common.entity.iap.IAPFlowAction
import com.peldarex.android.core.common.entity.iap.PremiumStore
import com.peldarex.android.core.common.entity.iap.SubscriptionTier
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.iap.ListingSubscriptionActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Optional

/**
 * Holds state for the in-app purchase screens. The consumer classes write their results back into
 * these fields.
 */
class IapViewModel(
    val identityManager: PingSessionManager,
    val subscriptionRepository: AccountSyncManager,
    val tracker: IapConstants,
    val config: PrefsStore,
    val schedulerProvider: SchedulerProvider,
    val rxBilling: ActivityFlow,
) : ViewModel() {
    var flowAction: IAPFlowAction? = null
    var premiumStore: PremiumStore? = null
    var selectedPurchase: ProductDetails.PricingPhase? = null
    var productDetails: ProductDetails? = null
    var purchaseState: Purchase? = null
    var lastUpdate: Long = 0
    val billingKey: String = "BILLING_PUBLIC_KEY_PLACEHOLDER"
    val disposables: CompositeDisposable = CompositeDisposable()
    val tiers: MutableLiveData<Any?> = MutableLiveData()
    val errors: MutableLiveData<List<PeldarexError>> = MutableLiveData()
    val errorEvents: SingleLiveEvent<StatusResult<Any?>> = SingleLiveEvent()
    /**
     * These are the same instances as tiers, errors and errorEvents, exposed for observers.
     */
    val tiersData: MutableLiveData<Any?> = tiers
    val errorData: MutableLiveData<List<PeldarexError>> = errors
    val errorEventsData: SingleLiveEvent<StatusResult<Any?>> = errorEvents

    /**
     * An event is posted only when the list has a first element, so an empty list posts nothing.
     * postValue allows calls from background threads.
     */
    fun postErrors(errors: List<PeldarexError>) {
        if (CollectionUtils.firstOrNull(errors) as PeldarexError? != null) {
            this.errorEvents.postValue(StatusResult(LoadState.ERROR, errors = CollectionUtils.toList(errors)))
        }
    }

    /**
     * Product details of type "subs" are queried for the tier's product id. Success goes to
     * SubscriptionConsumer kind 1, which then watches purchases. Errors go to ErrorConsumer kind
     * 2, which only posts them.
     */
    fun loadSubscriptionDetails(tier: SubscriptionTier) {
        val productId = tier.productId
        this.disposables.add(this.subscriptionRepository.queryProductDetails(productId, "subs").subscribeOn((this.schedulerProvider as IoSchedulerProvider).getIoScheduler()).subscribe(SubscriptionConsumer(this, tier, 1), ErrorConsumer(this, 2)))
    }

    /**
     * The form called once the tier's reference product has answered (the flag holds true): the
     * tier's own details are then loaded as above.
     */
    fun loadSubscriptionDetails(tier: SubscriptionTier, referenceLoaded: Optional<Boolean>) {
        loadSubscriptionDetails(tier)
    }

    /**
     * The product the buy button purchases: the one whose details were loaded last, or "" before
     * any arrived. The listing and home-screen forms offer the same loaded product.
     */
    fun getSelectedProductId(homescreen: Boolean): String = productDetails?.productId.orEmpty()

    /**
     * Launches the billing flow for [productId] (PurchaseEventConsumer type 1, over the loaded
     * product details); nothing happens while another or no product is loaded.
     */
    fun purchase(activity: ListingSubscriptionActivity, productId: String) {
        if (productId.isNotEmpty() && productDetails?.productId == productId) {
            PurchaseEventConsumer(activity, 1).accept(productId)
        }
    }

    /** A failed load's errors, posted as error events (see [postErrors]). */
    fun produceErrorEvents(error: Throwable) {
        postErrors(CommonUtils.getErrors(error))
    }

    fun setSelectAction(action: IAPFlowAction?) {
        this.flowAction = action
    }

    public override fun onCleared() {
        super.onCleared()
        this.disposables.clear()
    }

}
