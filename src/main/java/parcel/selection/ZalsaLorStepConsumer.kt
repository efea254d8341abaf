/*
 * Feeds the zalsaLor view model from transaction steps. As a Consumer, kind 1 posts a SUCCESS
 * payment state, 2 a LOADING summary, 3 an ERROR summary, and any other kind a SUCCESS
 * transaction. As a Function, it ignores its input and fetches the zalsaLor transaction for the id
 * taken from the flow's selection.
 */
package parcel.selection

import app.dispatch.ActionDispatcher as DispatchActionStep
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.network.api.PeldarexApi2 as MarketplaceApi
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorTransaction
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorTransactionState
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class ZalsaLorStepConsumer(private val viewModel: ZalsaLorViewModel, private val consumerKind: Int) : Consumer<Any>, Function<Any, Any> {

    override fun accept(t: Any) {
        when (consumerKind) {
            1 -> {
                val rmState = t as ZalsaLorTransactionState
                viewModel.stateInternal.postValue(StatusResult(LoadState.SUCCESS, rmState))
            }
            2 -> viewModel.summaryResult.postValue(StatusResult(LoadState.LOADING, null))
            3 -> viewModel.summaryResult.postValue(StatusResult(LoadState.ERROR,
                errors = CommonUtils.getErrors(t as Throwable).toList())
            )
            else -> {
                val transaction = t as ZalsaLorTransaction
                // Changes the passed transaction itself, appending the view model's success suffix
                // to its hosted payment URL before posting it.
                transaction.hostedPaymentUrl = transaction.hostedPaymentUrl + viewModel.successUrlSuffix
                viewModel.transactionInternal.postValue(StatusResult(LoadState.SUCCESS, transaction))
            }
        }
    }

    override fun apply(t: Any): Any {
        // With no parcel selection, or a null sellerId, the request uses an empty id.
        val transactionId = viewModel.transactionState?.sellerId.orEmpty()
        val repository = viewModel.repository
        // Each response is mapped through a dispatch step built on the same repository.
        return (repository.dependency as MarketplaceApi).getZalsaLorTransaction(transactionId)
            .map(DispatchActionStep(repository, 12))
    }
}
