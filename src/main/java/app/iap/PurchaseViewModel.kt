package app.iap

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import analytics.TrackedEvent
import app.analytics.TrackingEvent
import app.compat.SchedulerProvider
import app.activity.flow.BillingResultState
import app.core.handlers.AccountSyncManager
import app.core.handlers.ActionHandler
import app.dispatch.IapUnifiedStoreMapper
import app.network.api.PeldarexApi2
import app.util.CommonUtils
import billing.IapFeatureLoader
import com.peldarex.android.core.common.entity.iap.IAPStartContext
import app.ping.PrefsStore
import app.helpers.analyticsTracker
import app.livedata.events.LoadState
import app.livedata.events.SingleLiveEvent
import app.livedata.events.StatusResult
import app.subjects.SubjectType
import com.android.billingclient.api.Purchase
import com.peldarex.android.core.common.entity.iap.IAPProduct
import com.peldarex.android.core.common.entity.iap.IAPProductGroup
import com.peldarex.android.core.common.error.PeldarexError
import io.reactivex.rxjava3.disposables.CompositeDisposable

class PurchaseViewModel(
    val iapRepository: AccountSyncManager,
    val schedulerProvider: SchedulerProvider
) : ViewModel(), LifecycleObserver {

    var groupType: String? = null

    /** The item the store screen was opened for ("" when none); set before its store load. */
    var itemId: String? = null

    val featuresData = MutableLiveData<StatusResult<*>>()
    val ordersData = MutableLiveData<StatusResult<*>>()
    val productData = MutableLiveData<IAPProduct?>()

    /** The first purchase of the latest billing update (StoreBillingConsumer type 1). */
    val purchase = MutableLiveData<Purchase>()

    val purchaseState = SingleLiveEvent<StatusResult<*>>()
    val purchaseRequest = SingleLiveEvent<IAPProduct>()
    val purchaseResult = SingleLiveEvent<StatusResult<*>>()
    /** Set when the user leaves the flow (the overlay's close button); the screen cancels the purchase. */
    val leaveFlow = SingleLiveEvent<Boolean>()
    // The product group a card tap selected, and its products.
    val selectedGroupData = MutableLiveData<IAPProductGroup>()
    val selectedProducts = MutableLiveData<List<IAPProduct>?>()

    val featuresLiveData: LiveData<StatusResult<*>>
        get() = featuresData
    val ordersLiveData: LiveData<StatusResult<*>>
        get() = ordersData
    val productLiveData: LiveData<IAPProduct?>
        get() = productData
    val selectedGroup: LiveData<IAPProductGroup>
        get() = selectedGroupData
    @Suppress("UNCHECKED_CAST")
    val purchaseStateLiveData: LiveData<StatusResult<*>>
        get() = purchaseState as LiveData<StatusResult<*>>
    @Suppress("UNCHECKED_CAST")
    val purchaseRequestLiveData: LiveData<IAPProduct>
        get() = purchaseRequest as LiveData<IAPProduct>
    @Suppress("UNCHECKED_CAST")
    val purchaseResultLiveData: LiveData<StatusResult<*>>
        get() = purchaseResult as LiveData<StatusResult<*>>

    val disposables = CompositeDisposable()


    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun onPurchaseClicked() {
        // While a purchase is LOADING, repeat taps return here, so a double click cannot start two
        // consumes or two purchase requests.
        val isPurchaseStarted = purchaseState.value?.state == LoadState.LOADING
        if (isPurchaseStarted) return
        // With no product loaded, the click does nothing and purchaseState is left unchanged.
        productData.value?.let {
            // Set synchronously with value rather than postValue, so the guard above already sees
            // LOADING on the very next click.
            purchaseState.value = StatusResult(LoadState.LOADING, null)
            val creditCount = (iapRepository.messageBus as PrefsStore).iapStatus.getCreditCount(it.productId)
            // Credits win over validity. For example, isValid=false with creditCount=2 gives
            // CONSUME, and only an invalid product with zero or fewer credits opens the error
            // dialog.
            val step = if (!it.isValid && creditCount <= 0) PurchaseStep.OPEN_ERROR_DIALOG
                    else if (creditCount > 0) PurchaseStep.CONSUME
                    else PurchaseStep.PURCHASE
            when (step) {
                PurchaseStep.CONSUME -> {
                    // Consume runs on the io scheduler. A failure goes to IapStateConsumer mode 0,
                    // whose ERROR replaces LOADING and lets the next click through.
                    val disposable = iapRepository.deleteContact(groupType, it.productId)
                            .subscribeOn(schedulerProvider.io())
                            .subscribe(PurchaseResultAction(this, 1), IapStateConsumer(this, 0))
                    disposables.add(disposable)
                }
                PurchaseStep.PURCHASE -> {
                    // purchaseState stays LOADING until a later SUCCESS or ERROR is posted, so
                    // clicks are ignored meanwhile.
                    purchaseRequest.value = it
                }
                PurchaseStep.OPEN_ERROR_DIALOG -> {
                    val error = PeldarexError().apply { code = 111116 }
                    purchaseState.value = StatusResult(state = LoadState.ERROR, errors = mutableListOf(error))
                }
            }
        }
    }

    /** The user leaves the flow: a product being bought is logged as not purchased, and the screen is told. */
    fun onLeaveFlow() {
        productData.value?.let { logPurchaseEvent(false, it) }
        leaveFlow.value = true
    }

    /**
     * The purchase's server save failed and is given up (the overlay's error dialog): the pending
     * purchase state is cleared and the store loaded again.
     */
    fun skipServerSaveRequest(startContext: IAPStartContext) {
        purchaseState.value = null
        loadIap(startContext)
    }

    /** The store load started: the features show loading (as IapStateConsumer mode 2). */
    fun onIapLoading() {
        IapStateConsumer(this, 2).accept(Unit)
    }

    /** The store load gave its product groups (as IapStateConsumer mode 1). */
    fun onIapLoaded(groups: Any) {
        IapStateConsumer(this, 1).accept(groups)
    }

    /** The store load failed: its errors go to the features (as IapStateConsumer mode 3). */
    fun onIapLoadFailed(error: Throwable) {
        IapStateConsumer(this, 3).accept(error)
    }

    /**
     * Loads the store of a start context again (the overlay's retry): the unified store, priced
     * by IapFeatureLoader, ends in the features through onIapLoading, onIapLoaded and
     * onIapLoadFailed, as the overlay's first load does.
     */
    fun loadIap(startContext: IAPStartContext) {
        val source = iapRepository.repository as ActionHandler
        val disposable = (source.first as PeldarexApi2).getUnifiedStore(null, startContext.id)
            .map(IapUnifiedStoreMapper(source, 0))
            .flatMap(IapFeatureLoader(iapRepository, 1))
            .subscribeOn(schedulerProvider.io())
            .doOnSubscribe { onIapLoading() }
            .subscribe({ onIapLoaded(it) }, { onIapLoadFailed(it) })
        disposables.add(disposable)
    }

    /**
     * A billing update: its first purchase is posted to [purchase]; an update without one posts
     * an empty error list (as StoreBillingConsumer type 1 does for the store screen).
     */
    fun onIapResult(event: Any?) {
        val purchase = (event as BillingResultState).purchases.firstOrNull()
        if (purchase != null) {
            this.purchase.postValue(purchase)
        } else {
            postErrors(emptyList())
        }
    }

    /** The billing update stream failed: its errors are posted. */
    fun onIapStreamError(error: Throwable) {
        postErrors(CommonUtils.getErrors(error))
    }

    fun postErrors(errors: List<PeldarexError>) {
        // Uses postValue so it can be called from io threads. The failed analytics event is logged
        // only when a product is loaded.
        purchaseState.postValue(StatusResult(state = LoadState.ERROR, errors = errors.toMutableList()))
        productData.value?.let { logPurchaseEvent(false, it) }
    }

    companion object {
        @JvmStatic
        fun logPurchaseEvent(result: Boolean, productId: IAPProduct) {
            // The parameter named productId is the whole product. The same event goes to two
            // trackers: analyticsTracker may be null, but TrackedEvent is always sent.
            val eventProperties = hashMapOf<String, Any?>(
                    "product_group" to productId.groupType,
                    "product_id" to productId.id,
                    "success" to result
            )
            analyticsTracker?.track(TrackingEvent("iap_purchase", eventProperties, arrayOf(SubjectType.SHUBI), false))
            TrackedEvent("iap_purchase").apply {
                properties["product_group"] = productId.groupType
                properties["product_id"] = productId.id
                properties["success"] = result
            }.send()
        }
    }

}
