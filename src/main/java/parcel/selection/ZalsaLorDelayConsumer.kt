/*
 * Either posts to the zalsaLor view model's live data or delays a Flowable, depending on how it is
 * used. As a Consumer, the kind chosen at construction picks the target. Kind 1 posts an ERROR
 * payment state, 2 posts a SUCCESS summary, 3 posts a LOADING transaction, and any other kind
 * posts an ERROR transaction. As a Function, it wraps its input in a two-second delay on the
 * computation scheduler.
 */
package parcel.selection

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorSummary
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.flowable.FlowableDelay
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.math.max

class ZalsaLorDelayConsumer(private val viewModel: ZalsaLorViewModel, private val consumerKind: Int) : Consumer<Any>, Function<Any, Any> {

    override fun accept(t: Any) {
        when (consumerKind) {
            1 -> {
                viewModel.stateInternal.postValue(StatusResult(LoadState.ERROR,
                    errors = CommonUtils.getErrors(t as Throwable).toList()))
            }
            2 -> {
                // Kind 2 expects a ZalsaLorSummary; any other input fails the cast.
                viewModel.summaryResult.postValue(StatusResult(LoadState.SUCCESS, t as ZalsaLorSummary))
            }
            3 -> {
                viewModel.transactionInternal.postValue(StatusResult(LoadState.LOADING, null))
            }
            else -> {
                viewModel.transactionInternal.postValue(StatusResult(LoadState.ERROR,
                    errors = CommonUtils.getErrors(t as Throwable).toList()))
            }
        }
    }

    override fun apply(inputValue: Any): Any {
        val timeUnit = TimeUnit.SECONDS
        val scheduler = Schedulers.computation()

        // The input must be a Flowable, because the cast is unchecked at this point.
        @Suppress("UNCHECKED_CAST")
        val completed = inputValue as Flowable<Any>
        // max(0, 2) is 2 seconds. The final false means errors are not held back by the delay, as
        // with delayError off in Flowable.delay.
        Objects.requireNonNull(timeUnit, "unit is null")
        // Repeat the poll two seconds after the previous one completed
        return FlowableDelay(
            completed,
            max(0L, 2L),
            timeUnit,
            scheduler,
            false
        )
    }
}
