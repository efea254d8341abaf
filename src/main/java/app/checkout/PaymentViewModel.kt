/*
 * Holds the payment screen's state and sends 3DS results for verification. submitAdditionalDetails
 * reads the PaymentData stored by the checkout step and calls one of two verify endpoints on the
 * IO scheduler. It routes the outcome to PaymentResultConsumer or ActionErrorConsumer, and both
 * post to viewStateSource.
 */
package app.checkout

import androidx.lifecycle.MutableLiveData
import app.account.AccountRepository
import app.compat.SchedulerProvider
import app.dispatch.CheckoutMapper
import app.dispatch.MultiTaskHandler
import app.dispatch.ResponseMapper2
import app.network.api.PeldarexApi2
import app.support.ItemActionHelper
import com.peldarex.android.core.common.entity.PaymentData
import com.peldarex.android.core.common.entity.checkout.PaymentResultInformation
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope

class PaymentViewModel(
    val coroutineScope: CoroutineScope,
    val schedulerProvider: SchedulerProvider,
    val paymentApi: MultiTaskHandler,
    val accountRepository: AccountRepository,
    val paymentDataStorage: PaymentDataHolder,
    val logger: ItemActionHelper
) {

    /**
     * Holds each verification subscription added by submitAdditionalDetails.
     */
    val disposables = CompositeDisposable()

    val actionStateSource = MutableLiveData<Any>()
    val viewStateSource = MutableLiveData<Any>()

    /**
     * These are the same objects as the sources, exposed under a second name.
     */
    val actionState: MutableLiveData<Any> = actionStateSource
    val viewState: MutableLiveData<Any> = viewStateSource

    /**
     * Returns a fresh PaymentData when none is stored yet, instead of failing.
     */
    fun getPaymentData(): PaymentData =
        paymentDataStorage.paymentData ?: PaymentData()

    fun submitAdditionalDetails(
        threeDSResult: String = "",
        fingerprint: String = "",
        challengeResult: String = ""
    ) {
        val data = getPaymentData()
        val itemId = data.itemId
        // A non-null agId selects verifyChat3dsResult, which also takes agId and maps through
        // ResponseMapper2. Otherwise verify3dsResult is called and maps through CheckoutMapper.
        // Both pass two empty strings before the 3DS values.
        val agId = data.agId
        val od = data.od
        val single =
            (if (agId != null) {
                (paymentApi.primary as PeldarexApi2).verifyChat3dsResult(
                    itemId,
                    agId,
                    "",
                    "",
                    threeDSResult,
                    fingerprint,
                    challengeResult,
                    od
                ).map(ResponseMapper2(paymentApi, 1))
            } else {
                (paymentApi.primary as PeldarexApi2).verify3dsResult(
                    itemId,
                    "",
                    "",
                    threeDSResult,
                    fingerprint,
                    challengeResult,
                    od
                ).map(CheckoutMapper(paymentApi, 2))
            })
                // Both mappers return a PaymentResultInformation.
                .map { it as PaymentResultInformation }
                .subscribeOn(schedulerProvider.getIoScheduler())
                .subscribe(PaymentResultConsumer(this, 1), ActionErrorConsumer(this, 2))
        // No observeOn is applied, so the consumers run on the IO thread and reach LiveData
        // observers through postValue.
        disposables.add(single)
    }
}
