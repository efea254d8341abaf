package parcel.selection

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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
    private val combinedStateResult = MediatorLiveData<StatusResult<Any>>()

    private val loadingState = MutableLiveData<Boolean>(false)

    val transactionInternal = MutableLiveData<StatusResult<ZalsaLorTransaction>>()
    val stateInternal = MutableLiveData<StatusResult<ZalsaLorTransactionState>>()

    val summaryAvailable = summarySource
    val summary = summaryResult
    val combinedStateAvailable = combinedStateResult
    val isRequesting = loadingState

    val transaction = transactionInternal
    val state = stateInternal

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

    public override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
