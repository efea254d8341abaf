package parcel.selection

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.error.ErrorUtils
import app.livedata.events.LoadState
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import app.core.handlers.RestrictionHandler
import app.dispatch.ActionDispatcher as DispatchActionStep
import app.dispatch.MultiTaskHandler
import app.emailsettings.DelegatingObserver
import app.livedata.events.StatusResult
import app.network.api.PeldarexApi2 as MarketplaceApi
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorSummary
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorTransaction
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorTransactionState
import io.reactivex.rxjava3.disposables.CompositeDisposable
import zalsalor.SummaryConfig

class ZalsaLorViewModel(val repository: RestrictionHandler,
                         multiTaskHandler: MultiTaskHandler,
                         val schedulerProvider: SchedulerProvider) : ViewModel() {

    var transactionState : ParcelSelectionViewModel? = null
    val baseUrl = "https://www.marketplace.example/"
    /**
     * Becomes "&successURL=" + baseUrl + "success". ZalsaLorStepConsumer appends it to the hosted
     * payment URL.
     */
    val successUrlSuffix = "&successURL=${baseUrl}" + "success"
    /**
     * Matches the last segment of the success URL above.
     */
    val successPath = "success"

    private val disposables = CompositeDisposable()

    private val summarySource = MutableLiveData<StatusResult<ZalsaLorSummary>>()
    val summaryResult = MutableLiveData<StatusResult<ZalsaLorSummary>>()
    /** False while the transaction or its state is loading (ParcelStatusObserver posts it). */
    private val combinedStateResult = MediatorLiveData<Boolean>()

    private val loadingState = MutableLiveData<Boolean>(false)

    val transactionInternal = MutableLiveData<StatusResult<ZalsaLorTransaction>>()
    val stateInternal = MutableLiveData<StatusResult<ZalsaLorTransactionState>>()

    val summaryAvailable = summarySource
    val summary = summaryResult
    val combinedStateAvailable = combinedStateResult
    val isRequesting = loadingState

    val transaction = transactionInternal
    val state = stateInternal

    /** The summary screen's content, which ZalsaLorSummaryFragment builds once from the flow's selections. */
    val dealState = MutableLiveData<SummaryConfig>()
    val dealStateLiveData: LiveData<SummaryConfig>
        get() = dealState

    /** A description in markdown whose links the summary screen routes; it replaces the dealState description when posted. */
    val sellerNameLiveData = MutableLiveData<String>()

    /** True while the summary is loading. */
    val componentsLiveData: LiveData<Boolean> = summaryResult.map { it.state == LoadState.LOADING }

    /** True while the payment's transaction or its state is loading. */
    val selectionLiveData: LiveData<Boolean> = combinedStateResult.map { finished -> !finished }

    /** The hosted payment page of a created transaction, which the summary screen opens. */
    val selectionResultLiveData = MediatorLiveData<Intent>().apply {
        addSource(transactionInternal) { result ->
            val transaction = result.data
            if (result.state == LoadState.SUCCESS && transaction != null) {
                value = Intent(Intent.ACTION_VIEW, Uri.parse(transaction.hostedPaymentUrl))
            }
        }
    }

    /** The payment state once it is completed, on which the summary screen shows the payment success. */
    val dealLiveData = MediatorLiveData<ZalsaLorTransactionState>().apply {
        addSource(stateInternal) { result ->
            if (result.state == LoadState.SUCCESS && result.data == ZalsaLorTransactionState.COMPLETED) {
                value = result.data
            }
        }
    }

    /**
     * A linked map keeps privacy_policy before terms.
     */
    val consents = linkedMapOf(
            Pair("privacy_policy", false),
            Pair("terms", false)
    )
    /**
     * False until every consent is set to true. Both start false.
     */
    val allLinksAccepted: Boolean
        get() = consents.all { it.value }

    init {
        // The combined state is fed by transaction results through kind 0 and by state results
        // through kind 1.
        val transactionStateObserver = ParcelStatusObserver(this, 0)
        combinedStateResult.addSource(transactionInternal, DelegatingObserver(transactionStateObserver, 20))
        val buyerTransactionState = ParcelStatusObserver(this, 1)
        combinedStateResult.addSource(stateInternal, DelegatingObserver(buyerTransactionState, 20))

        // The summary is requested at construction. Subscribing posts LOADING, success posts the
        // summary, and an error posts ERROR.
        val disposable = (multiTaskHandler.primary as MarketplaceApi).getZalsaLorSummary()
            .map(DispatchActionStep(multiTaskHandler, 11))
            .doOnSubscribe(ZalsaLorStepConsumer(this, 2))
            .observeOn((schedulerProvider as IoSchedulerProvider).getIoScheduler())
            .subscribe(ZalsaLorDelayConsumer(this, 2), ZalsaLorStepConsumer(this, 3))
        // Added so onCleared cancels a request still in flight.
        disposables.add(disposable)
    }

    fun updatePrivacyPolicyConsent(accepted: Boolean) {
        consents["privacy_policy"] = accepted
    }

    fun updateTermsConsent(accepted: Boolean) {
        consents["terms"] = accepted
    }

    /**
     * Creates the payment transaction for the flow's item. Subscribing posts LOADING, success
     * posts the transaction (with the success URL added) and an error posts ERROR.
     */
    fun onPayClicked() {
        val disposable = (repository.dependency as MarketplaceApi)
            .createZalsaLorTransaction(transactionState?.itemId.orEmpty(), null)
            .map { response ->
                if (!response.isSuccess) {
                    ErrorUtils.throwResponseErrors(response.getErrors())
                }
                val result = response.result
                ZalsaLorTransaction(
                    result?.transactionIdentifier.orEmpty(),
                    result?.hostedPaymentUrl.orEmpty(),
                    result?.paymentCode.orEmpty()
                )
            }
            .doOnSubscribe(ZalsaLorDelayConsumer(this, 3))
            .observeOn((schedulerProvider as IoSchedulerProvider).getIoScheduler())
            .subscribe(ZalsaLorStepConsumer(this, 0), ZalsaLorDelayConsumer(this, 0))
        disposables.add(disposable)
    }

    public override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
