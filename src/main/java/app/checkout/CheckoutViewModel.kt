package app.checkout

import android.content.Intent
import androidx.core.content.IntentCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.AccountRepository
import app.collections.CollectionUtils
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import app.compat.ViewUtils2
import app.discover4.DiscoverRepository
import app.dispatch.CheckoutMapper
import app.dispatch.MultiTaskHandler
import app.inbox.EventDispatcher
import app.livedata.events.LoadState
import app.livedata.events.SingleLiveEvent
import app.livedata.events.StatusResult
import app.network.api.PeldarexApi2
import app.resources5.MediaUrlProvider
import app.text.StringUtils
import app.util.CheckoutHost
import app.util.CommonUtils
import androidx.lifecycle.viewModelScope
import com.peldarex.android.core.common.entity.PaymentData
import java.util.Locale
import kotlinx.coroutines.launch
import com.adyen.checkout.core.Environment
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.Checkout
import com.peldarex.android.core.common.entity.ShubiPropsDTO
import com.peldarex.android.core.common.entity.VoucherSource
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.feature.buynow.voucher.ManualVoucherRequest
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn

/**
 * Keeps checkout screen state. Request results come back through CheckoutConsumer and
 * CheckoutSourceConsumer, which write into these fields.
 */
class CheckoutViewModel(
    val environment: Environment,
    val checkoutRepository: MultiTaskHandler,
    val schedulerProvider: SchedulerProvider,
    val tracker: EventDispatcher,
    val accountRepository: AccountRepository,
    val config: DiscoverRepository,
    val paymentDataStorage: PaymentDataHolder,
    val mediaUrl: MediaUrlProvider,
    checkout: Checkout?,
) : ViewModel() {
    var pendingSource: String? = null
    var retryCount: Int = 0
    var voucherSourceName: String? = null
    var negotiated: Boolean = false
    var resolved: Boolean = false
    var useVoucher: Boolean = false
    var requestStarted: Boolean = false
    val state: Int = 1
    val disposables: CompositeDisposable = CompositeDisposable()
    var lastSource: String? = ""
    var voucherSource: String? = ""
    val checkoutData: MutableLiveData<Checkout> = MutableLiveData()
    val loadingData: MutableLiveData<Any?> = MutableLiveData()
    val addressText: MutableLiveData<String> = MutableLiveData()
    val progressData: MutableLiveData<Any?> = MutableLiveData()
    val dismissData: MutableLiveData<Any?> = MutableLiveData()
    val voucherData: MutableLiveData<Any?> = MutableLiveData()
    val pendingData: MutableLiveData<Any?> = MutableLiveData()
    val checkoutEvents: MutableLiveData<Any?> = MutableLiveData()
    val validationData: MutableLiveData<Any?> = MutableLiveData()
    val errorEvents: SingleLiveEvent<StatusResult<Any?>> = SingleLiveEvent()
    val listErrors: SingleLiveEvent<List<PeldarexError>> = SingleLiveEvent()
    /**
     * The *Live fields are the same instances as the backing fields above, so a value posted to
     * checkoutData is what observers of checkoutLive receive.
     */
    val checkoutLive: MutableLiveData<Checkout> = checkoutData
    val addressLive: MutableLiveData<String> = addressText
    val dismissLive: MutableLiveData<Any?> = dismissData
    val voucherLive: MutableLiveData<Any?> = voucherData
    val pendingLive: MutableLiveData<Any?> = pendingData
    val validationLive: MutableLiveData<Any?> = validationData
    val errorEventsLive: SingleLiveEvent<StatusResult<Any?>> = errorEvents
    val listErrorsLive: SingleLiveEvent<List<PeldarexError>> = listErrors
    var itemId: String = ""
    var currency: String = ""
    var shubiProps: ShubiPropsDTO = ShubiPropsDTO()

    /** The message the screen shows when no delivery address is set. */
    var emptyDeliveryAddressError: String = ""

    /** The buy button's busy state: set when a purchase starts (onBuyClicked). */
    val loadingLive: MutableLiveData<Any?> = progressData

    /**
     * A checkout given at construction is posted at once; a null one leaves checkoutLive unset
     * until requestCheckout delivers one.
     */
    init {
        checkout?.let(checkoutLive::postValue)
    }

    /**
     * Before any checkout arrives, the value handed to isTrue is null.
     */
    fun isVoucherListEnabled(): Boolean = ViewUtils2.isTrue(checkoutData.value?.voucherListEnabled)

    fun requestCheckout(source: String?) {
        val trackingSource = shubiProps.trackingSource
        val requestId = shubiProps.requestId
        // Negotiated purchases are requested with their own checkout flow
        val flow = if (negotiated) "checkout_negotiated" else "checkout"
        // The cast assumes the api is a PeldarexApi2; any other type throws ClassCastException when
        // a request is made.
        val single = (checkoutRepository.primary as PeldarexApi2)
            .getCheckout(itemId, flow, source, useVoucher, trackingSource, requestId)
            .map(CheckoutMapper(checkoutRepository, 1))
        // Kind 1 of ErrorHandlerConsumer runs on subscription and kind 2 on error. Both get the
        // source, so the outcome stays tied to the request that made it.
        val subscribed = SingleDoOnSubscribe(
            single.subscribeOn((schedulerProvider as IoSchedulerProvider).getIoScheduler()),
            ErrorHandlerConsumer(this, source, 1)
        )
        // Results and errors are observed on the Android main thread.
        val disposable = SingleObserveOn(subscribed, AndroidSchedulers.mainThread())
            .subscribe(CheckoutResultConsumer(this, 1), ErrorHandlerConsumer(this, source, 2))
        disposables.add(disposable)
    }

    /**
     * A child screen's result, read as CheckoutResultHandler reads it: an address that came back
     * becomes the default address, a voucher's source is kept; then the checkout is requested
     * again with the voucher's code, or none.
     */
    fun requestCheckout(data: Intent?) {
        val address = data?.let { IntentCompat.getParcelableExtra(it, "EXTRA_ADDRESS_RESULT", Address::class.java) }
        if (address != null) {
            checkoutData.value?.defaultAddress = address
            updateAddressText(address)
        }
        data?.getStringExtra("extra_voucher_source")?.let { voucherSource = it }
        requestCheckout(data?.getStringExtra("extra_voucher_code"))
    }

    /**
     * A code typed into the voucher sheet is requested like a voucher picked from the list
     * (CheckoutResultHandler type 0), with the manual-input source, so its errors reach the sheet.
     */
    /**
     * A request of the manual voucher screen; true when the screen may close. Back and cancel
     * close it; an entered code is applied to the checkout, and its errors come back through
     * errorEvents.
     */
    fun perform(request: ManualVoucherRequest): Boolean = when (request) {
        is ManualVoucherRequest.OnApply -> {
            applyVoucher(request.code)
            false
        }
        ManualVoucherRequest.OnBackEvent, ManualVoucherRequest.OnCancel -> true
    }

    /**
     * Loads the item to take its image (retryCount pixels on each side) as pendingSource, then
     * requests the checkout. A failure goes to listErrors and no checkout is requested.
     */
    suspend fun fetchItem() {
        try {
            val userId = accountRepository.loadAccount().userId
            config.fetchItems(itemId, userId)?.media?.id?.let {
                pendingSource = ViewUtils2.resizeUrl(retryCount, retryCount, ViewUtils2.buildMediaUrl(mediaUrl.baseUrl, it))
            }
            requestCheckout(source = null)
        } catch (throwable: Throwable) {
            listErrors.postValue(CommonUtils.getErrors(throwable))
        }
    }

    /**
     * The delivery address row: the checkout's address (an empty UK one when it has none, GB when
     * its country is missing) goes to loadingData, which opens the address form; a missing name
     * or e-mail is first filled in from the account.
     */
    fun onDeliveryClicked() {
        val address = checkoutData.value?.defaultAddress ?: Address.emptyUKAddress()
        if (address.country.isEmpty() || address.countryCode.isEmpty()) {
            address.countryCode = "GB"
            address.country = Locale("", "GB").displayCountry
        }
        if (address.name.isEmpty() || address.email.isEmpty()) {
            viewModelScope.launch {
                try {
                    val account = accountRepository.loadAccount()
                    address.name = "${account.user.firstname} ${account.user.lastname}"
                    address.email = account.email
                } catch (throwable: Throwable) {
                    listErrors.postValue(CommonUtils.getErrors(throwable))
                }
                loadingData.postValue(address)
            }
        } else {
            loadingData.postValue(address)
        }
    }

    /** The address row of the screen hosting the checkout opens the same address form. */
    fun handleCheckoutNavigationIntent(@Suppress("UNUSED_PARAMETER") host: CheckoutHost) = onDeliveryClicked()

    /**
     * The buy button: without an address the empty-address message comes back as an error;
     * otherwise the payment data of this checkout (item, address, voucher, checksum) is stored for
     * the payment steps and the button shows as busy.
     */
    fun onBuyClicked() {
        val checkout = checkoutData.value
        if (addressText.value.isNullOrEmpty()) {
            listErrors.value = listOf(PeldarexError(message = emptyDeliveryAddressError))
            return
        }
        paymentDataStorage.paymentData = PaymentData(
            itemId,
            voucherSourceName,
            checkout?.defaultAddress?.id ?: "",
            checkout?.appliedVoucherCode,
            checkout?.checksum ?: "",
            negotiated,
            shubiProps.trackingSource,
            currency,
            resolved,
            shubiPropsDTO = shubiProps
        )
        progressData.value = true
    }

    fun applyVoucher(code: String) {
        voucherSource = VoucherSource.SOURCE_MANUAL_INPUT.source
        requestCheckout(code)
    }

    fun updateAddressText(shipping: Address) {
        // Text stays empty unless street, postcode and city are all non-blank. For example, name
        // "A", street "Main 1", secondStreet "", city "Vienna", postcode "1010" and country "AT"
        // give "A\nMain 1 \nVienna 1010\nAT".
        val text = if (StringUtils.isBlank(shipping.street) || StringUtils.isBlank(shipping.postcode) || StringUtils.isBlank(shipping.city)) "" else "${shipping.name}\n${shipping.street} ${shipping.secondStreet}\n${shipping.city} ${shipping.postcode}\n${shipping.country}"
        addressText.postValue(text)
    }

    public override fun onCleared() {
        super.onCleared()
        this.disposables.dispose()
    }

    companion object {
        // Errors for a given source outside the voucher list become a status event; all others go to the list
        @JvmStatic
        fun postErrors(viewModel: CheckoutViewModel, source: String?, errors: List<PeldarexError>) {
            // Any null or blank source goes to the list, as does a voucher source that maps to
            // SOURCE_VOUCHER_LIST.
            if (source != null && !StringUtils.isBlank(source) && VoucherSource.SOURCE_VOUCHER_LIST != VoucherSource.from(viewModel.voucherSource)) {
                viewModel.errorEvents.value = StatusResult(LoadState.ERROR, errors = CollectionUtils.toList(errors))
                return
            }
            viewModel.listErrors.value = errors
        }
    }

}
