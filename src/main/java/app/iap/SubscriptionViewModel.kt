/*
 * Holds the billing collaborators and LiveData for the in-app purchase screen. fetchProducts and
 * fetchProduct start Rx queries on the IO scheduler, handled by separate consumer classes, and
 * keep each subscription in compositeDisposable until onCleared. Results reach observers through
 * read-only LiveData views over the mutable holders. Errors pass through postErrors into a
 * SingleLiveEvent. selectedAction and pendingPurchase are public mutable fields that callers set,
 * and hasCredits reads pendingPurchase.
 */
package app.iap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.activity.flow.ActivityFlow
import app.billing2.IapConstants
import app.billing2.IapController
import app.core.handlers.AccountSyncManager
import app.core.handlers.RestrictionHandler
import app.livedata.events.LoadState
import app.livedata.events.SingleLiveEvent
import app.livedata.events.StatusResult
import app.compat.SchedulerProvider
import com.android.billingclient.api.ProductDetails
import com.peldarex.android.core.common.entity.iap.IAPFlowAction
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.iap.ListingIAPActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SubscriptionViewModel internal constructor(
    val repository: RestrictionHandler,
    val productRepository: AccountSyncManager,
    val biller: IapController,
    val purchaseVerifier: IapConstants,
    val schedulerProvider: SchedulerProvider,
    val rxBilling: ActivityFlow
) : ViewModel() {

    /*************************************/
    /** CONSTANTS                       **/
    /*************************************/

    val billingKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY"

    var selectedAction: IAPFlowAction? = null

    /**
     * hasCredits looks up credits by this product's id; while it is null, the lookup uses
     * orEmpty's fallback.
     */
    var pendingPurchase: ProductDetails? = null

    /**
     * The formatted one-time price of the fetched product (ProductDetailsConsumer mode 1).
     */
    val formattedPrice = MutableLiveData<String>()
    /*************************************/
    /** INIT                            **/
    /*************************************/

    val compositeDisposable = CompositeDisposable()
    /**
     * Typed Any, so observers of products must cast whatever arrives.
     */
    val productsLiveData = MutableLiveData<Any>()
    val purchaseResultLiveData = MutableLiveData<StatusResult<*>>()
    val errorLiveData = SingleLiveEvent<StatusResult<*>>()

    /*************************************/
    /** PUBLIC API                      **/
    /*************************************/

    val purchaseResult: LiveData<StatusResult<*>> = purchaseResultLiveData

    val products: LiveData<Any> = productsLiveData

    /**
     * The cast exposes errorLiveData under the LiveData type, and the suppression silences the
     * unchecked generic warning it raises.
     */
    @Suppress("UNCHECKED_CAST")
    val errors: LiveData<StatusResult<*>> = errorLiveData as LiveData<StatusResult<*>>

    /*************************************/
    /** LIFECYCLE                       **/
    /*************************************/

    fun fetchProducts() {
        // In subscribe, the first argument receives items and the second receives errors: here
        // BillingPurchaseConsumer 0 and ProductDetailsConsumer 0.
        val disposable = rxBilling.observeKey("inapp")
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribe(BillingPurchaseConsumer(this, 0), ProductDetailsConsumer(this, 0))
        // Keeping the subscription here lets onCleared dispose an unfinished query.
        compositeDisposable.add(disposable)
    }

    fun fetchProduct(sku: String) {
        // The handler order is the reverse of fetchProducts: ProductDetailsConsumer 1 handles
        // success and BillingPurchaseConsumer 2 handles errors.
        val disposable = productRepository.queryProductDetails(sku, "inapp")
            .subscribeOn(schedulerProvider.ioScheduler)
            .subscribe(ProductDetailsConsumer(this, 1), BillingPurchaseConsumer(this, 2))
        // Like fetchProducts, the query is tied to this view model's lifetime through
        // compositeDisposable.
        compositeDisposable.add(disposable)
    }

    /**
     * Launches the billing flow for the fetched product; it is PurchaseUpdateConsumer's mode 1, the
     * submit button's job.
     */
    fun purchase(activity: ListingIAPActivity) {
        PurchaseUpdateConsumer(activity.binding.submitButton, activity, 1).accept(Unit)
    }

    /**
     * Loads the in-app product the listing's category requires (ProductFetchCoroutine): its
     * details are fetched and the result is posted to purchaseResult.
     */
    suspend fun loadRequiredIAP(categoryId: String) {
        ProductFetchCoroutine(this, categoryId).fetch()
    }

    fun setSelectAction(action: IAPFlowAction?) {
        selectedAction = action
    }

    override fun onCleared() {
        super.onCleared()
        // RxJava's clear() disposes every held subscription but leaves the container usable.
        compositeDisposable.clear()
    }

    /*************************************/
    /** HELPER                          **/
    /*************************************/

    fun postErrors(errors: List<PeldarexError>) {
        // An empty list posts nothing; otherwise the whole list is posted as one ERROR result.
        errors.firstOrNull()?.let {
            val errorState = StatusResult<Any>(
                state = LoadState.ERROR,
                errors = errors.toList()
            )
            // postValue allows calls from the IO-scheduler consumers; LiveData may drop all but
            // the last of several posts made before the main thread runs.
            errorLiveData.postValue(errorState)
        }
    }

    /**
     * True only for a credit count above zero, so a count of 1 gives true and 0 gives false.
     */
    fun hasCredits(): Boolean =
        biller.statusProvider.iapStatus.getCreditCount(pendingPurchase?.productId.orEmpty()) > 0
}
