/*
 * Backs the listing purchase sheet: queries in-app product details from billing, keeps the latest
 * result, exposes the product load state and a one-shot error event, and checks the credit count.
 * queryInAppPurchases stores each result in productDetails and posts it to purchaseLiveData; a
 * failure becomes a single error posted through showErrors. The activity sets selectedFlowAction
 * and posts the loaded product into productLiveData itself. hasCredits reads productDetails, so
 * its answer depends on a query having finished first.
 */
package com.peldarex.elisa.iap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import appcontext.ContextProvider
import billing.Biller
import billing.BillingManager
import com.android.billingclient.api.s_2
import com.peldarex.android.iap.entity.IAPFlowAction
import com.peldarex.elisa.core.error.PeldarexError
import app.livedata.events.LoadState
import state.IapStoreState
import app.livedata.events.SingleLiveEvent as LiveEvent
import iapstore.IapRepository
import iapstore.IapStoreRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import rxbilling.RxBilling
import app.compat.SchedulerProvider

class ListingIAPViewModel
constructor(
  private val context: ContextProvider,
  store: IapStoreRepository,
  private val biller: Biller,
  private val tracker: BillingManager,
  private val schedulerProvider: SchedulerProvider,
  private val rxBilling: RxBilling
) : ViewModel() {

    val store: IapRepository = store

    private val publicKey: String =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtXnMSD1GtcS9qkuun0rsZ7HCOvaWn7r5NOA3VZ3TRoKrr88oKm60paNTCGO11CPRbgK6MuFfA/c876cDiqLbqC1WvPlXD6XT1DdZ6Ygtx+mVp6OAWytv5olL/nDuernVWFEQlyI9Ryecv+NmRKUr/hcm4Z0WPl8gXMciwQDZVF1ynpxDWnNbGZARtNXV4rh6lpuf44OkIE52OqBsxXaFO/YX7TUPm2bYMf9XRcqia4RE4td3lI4wtHt8dOFJvDYG8tgGiDm/NOHHygp6r/6opTDKVAJOu0yTm3+scMcWDJn0RXTCt8C+YQeKoj3VPHcLNx51EdE+brHPG/TqDF3naQIDAQAB"

    var selectedFlowAction: IAPFlowAction? = null
    var productDetails: s_2? = null

    private val disposables = CompositeDisposable()

    private val purchaseState = MutableLiveData<s_2>()
    private val productState = MutableLiveData<IapStoreState>()
    private val errorSubject = LiveEvent<IapStoreState>()

    val productLiveData: MutableLiveData<IapStoreState> = this.productState
    val purchaseLiveData: MutableLiveData<s_2> = this.purchaseState
    val errorLiveData: LiveEvent<IapStoreState> = this.errorSubject

    fun queryInAppPurchases() {
        // "inapp" is the Play Billing product type for one-time purchases, as opposed to
        // subscriptions.
        val disposable =
            rxBilling.queryProductDetails("inapp").f(schedulerProvider.io()).subscribe({ details ->
                productDetails = details
                // postValue is used because the callback may run off the main thread.
                purchaseState.postValue(details)
            }, { throwable ->
                showErrors(listOf(PeldarexError(throwable)))
            })
        disposables.add(disposable)
    }

    fun showErrors(errorList: List<PeldarexError>) {
        // An empty list posts nothing, so observers see only real errors.
        if (errorList.firstOrNull() != null) {
            val state = IapStoreState(LoadState.ERROR, errors = errorList.toList())
            errorSubject.postValue(state)
        }
    }

    fun hasCredits(): Boolean {
        // Returns true only when the provider's count for the product is above zero.
        return biller.creditsProvider.get().getCreditCount(productDetails?.c ?: "") > 0
    }

    override fun onCleared() {
        super.onCleared()
        // Clearing ends any running product-details query when the view model is destroyed.
        disposables.clear()
    }
}
