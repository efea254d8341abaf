/*
 * Holds the live-data holders and one-shot event sources for an in-app purchase store screen,
 * reports purchase errors and sends purchase tracking. showErrors posts an error state to the
 * purchase event source and, when the error holder already has a product, records a failed
 * purchase for that product. trackPurchase calls the partner tracking call and then sends an
 * "iap_purchase" event with the product's group, id and success flag. Subscriptions gathered in
 * the disposable container are cleared when the view model is cleared.
 */
package com.peldarex.elisa.iap

import analytics.trackPurchasePartner
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.entity.iap.IAPProduct
import com.peldarex.elisa.core.error.PeldarexError
import app.livedata.events.LoadState
import state.IapStoreState
import app.livedata.events.SingleLiveEvent as LiveEvent
import iapstore.IapRepository
import iapstore.IapStoreRepository
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.compat.SchedulerProvider
import tracking.TrackingEvent

class IAPStoreViewModel constructor(
  store: IapStoreRepository,
  private val schedulerProvider: SchedulerProvider
) : ViewModel(),
  LifecycleObserver {

  var pendingProductId: String? = null

  private val store: IapRepository = store

  private val purchaseState = MutableLiveData<IapStoreState>()
  private val productState = MutableLiveData<IapStoreState>()
  private val errorState = MutableLiveData<IAPProduct>()

  private val purchaseSubject = LiveEvent<IapStoreState>()
  private val productSubject = LiveEvent<IapStoreState>()
  private val errorSubject = LiveEvent<IapStoreState>()

  /**
   * These public fields are the same mutable instances as the private holders, so any caller can
   * post to them directly.
   */
  val purchaseLiveData: MutableLiveData<IapStoreState> = purchaseState
  val productLiveData: MutableLiveData<IapStoreState> = productState
  val errorLiveData: MutableLiveData<IAPProduct> = errorState

  val purchaseStateSource: LiveEvent<IapStoreState> = purchaseSubject
  val productStateSource: LiveEvent<IapStoreState> = productSubject
  val errorStateSource: LiveEvent<IapStoreState> = errorSubject

  private val disposables = CompositeDisposable()

  fun showErrors(errorList: List<PeldarexError>) {
    // postValue lets this be called from a background thread; LiveData delivers the value on the
    // main thread.
    purchaseSubject.postValue(
      IapStoreState(
        LoadState.ERROR,
        errors = errorList.toList()
      )
    )
    // The product to report is taken from the error holder's current value; if nothing was ever
    // set there, the error state is still posted but no tracking is sent.
    val product = errorLiveData.value
    if (product != null) {
      trackPurchase(false, product)
    }
  }

  override fun onCleared() {
    super.onCleared()
    // clear disposes the current subscriptions but leaves the container usable, unlike dispose.
    disposables.clear()
  }

  companion object {
    @JvmStatic
    fun trackPurchase(
      success: Boolean,
      product: IAPProduct
    ) {
      // The partner call runs before the event is built, so it is made even if building or sending
      // the event fails.
      trackPurchasePartner(product.groupType, product.id, success)
      val event = TrackingEvent("iap_purchase")
      event.put(product.groupType, "product_group")
      event.put(product.id, "product_id")
      event.put(success, "success")
      event.send()
    }
  }
}
