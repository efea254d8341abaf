/*
 * Holds the checkout screen's state. Callers set itemId, negotiated, isDeliveryRequest, shubiProps
 * and the voucher fields, then call requestCheckout. It fetches the checkout, maps the response to
 * a Checkout and delivers loading, result and error updates on the main thread.
 * handleVoucherErrors splits failures between a voucher error event and a plain error list.
 * formatAddress turns an Address into display text for addressText.
 */
package com.peldarex.elisa.buynow.checkout

import account.AccountRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import checkout.CheckoutRepository
import checkout.CheckoutRepositoryHolder
import checkout.PaymentDataStorage
import checkout.PaymentRepository
import com.adyen.checkout.core.api.Environment
import com.peldarex.elisa.core.entity.Address
import com.peldarex.elisa.core.entity.Checkout
import com.peldarex.elisa.core.entity.ShubiPropsDTO
import com.peldarex.elisa.core.entity.VoucherSource
import core.BaseMediaUrl
import data.VoucherRepository
import db.LifecycleDisposables
import domain.VoucherStore
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import app.livedata.events.LoadState
import state.IapStoreState
import app.livedata.events.SingleLiveEvent as LiveEvent

class CheckoutViewModel(
    val adyenEnvironment: Environment,
    val checkoutRepository: CheckoutRepository,
    private val schedulerProvider: SchedulerProvider,
    paymentRepositoryHolder: CheckoutRepositoryHolder,
    private val accountRepository: AccountRepository,
    voucherRepository: VoucherRepository,
    val paymentDataStorage: PaymentDataStorage,
    val mediaUrl: BaseMediaUrl,
    preloadedCheckout: Checkout?,
) : ViewModel() {

    private val adyenEnvironmentType: Int = 1

    /**
     * Typed views of the injected holder and repository; the assignments compile only because
     * CheckoutRepositoryHolder is a PaymentRepository and VoucherRepository is a VoucherStore.
     */
    val paymentRepository: PaymentRepository = paymentRepositoryHolder
    private val voucherStore: VoucherStore = voucherRepository

    private val compositeDisposable = CompositeDisposable()
    private val checkoutLiveData: MutableLiveData<Checkout?> = MutableLiveData()
    private val checkoutErrorLiveData: MutableLiveData<String?> = MutableLiveData()
    private val addressLiveData: MutableLiveData<String?> = MutableLiveData()
    private val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val negotiatedLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val deliveryLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val voucherLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val completedLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private val voucherErrorEvents: LiveEvent<IapStoreState> = LiveEvent()
    private val voucherErrors: LiveEvent<List<String>> = LiveEvent()

    var shubiProps: ShubiPropsDTO = ShubiPropsDTO()
    var itemId: String = ""
    var checkoutStep: Int = 0
    var sellerId: String = ""
    var voucherSource: String = ""

    /**
     * The public properties below are the same objects as the private ones above, so a postValue
     * on checkoutLiveData is what observers of checkoutState see; dataLiveData alone is a separate
     * instance.
     */
    val checkoutState: MutableLiveData<Checkout?> = checkoutLiveData
    val checkoutErrors: MutableLiveData<String?> = checkoutErrorLiveData
    val addressText: MutableLiveData<String?> = addressLiveData
    val dataLiveData: MutableLiveData<Boolean?> = MutableLiveData()
    val loadingState: MutableLiveData<Boolean> = loadingLiveData
    val negotiatedState: MutableLiveData<Boolean> = negotiatedLiveData
    val deliveryState: MutableLiveData<Boolean> = deliveryLiveData
    val completedState: MutableLiveData<Boolean> = completedLiveData
    val voucherErrorState: LiveEvent<IapStoreState> = voucherErrorEvents
    val voucherErrorList: LiveEvent<List<String>> = voucherErrors

    var currency: String = ""
    var negotiated: Boolean = false
    var buyerProtectionEnabled: Boolean = false
    var isDeliveryRequest: Boolean = false
    var voucherCode: String? = null
    var transactionId: String? = null

    fun isDeliveryRequired() = LifecycleDisposables.isTrue(checkoutLiveData.value?.deliveryRequired)

    fun requestCheckout(addressId: String?) {
        // negotiated picks the checkout type sent to the API: true gives checkout_negotiated and
        // false gives checkout. itemId, isDeliveryRequest and shubiProps are also read at call
        // time, so they must be set first.
        val checkoutType = if (negotiated) "checkout_negotiated" else "checkout"
        val single = checkoutRepository.api.fetchCheckout(
            itemId,
            checkoutType,
            addressId,
            isDeliveryRequest,
            shubiProps.medium,
            shubiProps.source,
        )
        val mapped = SingleMap(single) { response -> checkoutRepository.toCheckout(response) }
        // Requires the injected provider to be an IoSchedulerProvider; any other SchedulerProvider
        // makes this cast throw ClassCastException.
        val appSchedulerProvider = schedulerProvider as IoSchedulerProvider
        val subscribedOn = mapped.f(appSchedulerProvider.io())
        // Posts loading true as soon as the chain is subscribed, before any result, and both
        // callbacks below reset it to false.
        val withLoading = SingleDoOnSubscribe(subscribedOn) { loadingLiveData.postValue(true) }
        // Observing on the main thread makes the callbacks run there, which handleVoucherErrors
        // relies on because it calls setValue.
        val scheduler: Scheduler = AndroidSchedulers.mainThread()
        val disposable: Disposable = SingleObserveOn(withLoading, scheduler).subscribe(
            { checkout ->
                loadingLiveData.postValue(false)
                checkoutLiveData.postValue(checkout)
            },
            { throwable ->
                loadingLiveData.postValue(false)
                // Errors are routed by the voucherCode property, not by the addressId argument; a
                // throwable without a message becomes an empty list.
                handleVoucherErrors(voucherCode, listOfNotNull(throwable.message))
            },
        )
        compositeDisposable.b(disposable)
    }

    fun formatAddress(address: Address) {
        val addressFormatted =
            if (!address.street.isBlank() && !address.city.isBlank() && !address.zipCode.isBlank()) {
                buildString {
                    append(address.fullName)
                    append("\n")
                    append(address.street)
                    append(" ")
                    append(address.houseNumber)
                    append("\n")
                    append(address.zipCode)
                    append(" ")
                    append(address.city)
                    append("\n")
                    append(address.country)
                }
            } else {
                ""
            }
        addressLiveData.postValue(addressFormatted)
    }

    override fun onCleared() {
        super.onCleared()
        compositeDisposable.f()
    }

    // Errors for a voucher that was not picked from the voucher list go to the voucher error event
    private fun handleVoucherErrors(code: String?, errors: List<String>) {
        // Example: code ABC with a voucherSource that matches no VoucherSource key falls back to
        // SOURCE_UNKNOWN and goes to the error event; the same code from the voucher list, or a
        // null or blank code, goes to voucherErrors.
        if (!code.isNullOrBlank()) {
            val source = VoucherSource.entries.firstOrNull { it.key == voucherSource }
                ?: VoucherSource.SOURCE_UNKNOWN
            if (source != VoucherSource.SOURCE_VOUCHER_LIST) {
                voucherErrorEvents.setValue(
                    IapStoreState(
                        LoadState.ERROR,
                        null,
                        errors.toMutableList(),
                    ),
                )
                return
            }
        }
        voucherErrors.setValue(errors)
    }

    /**
     * Placed after all property declarations because Kotlin runs initializers in textual order, so
     * checkoutState is already assigned when the preloaded checkout is posted; observers receive
     * it on the main thread.
     */
    init {
        if (preloadedCheckout != null) {
            checkoutState.postValue(preloadedCheckout)
        }
    }
}
