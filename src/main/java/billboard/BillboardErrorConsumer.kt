/*
 * Rx error consumer that turns a Throwable into an ERROR StatusResult. The result carries no data
 * and the error list from CommonUtils.getErrors, made immutable. Both mode branches produce the
 * same result.
 */
package billboard

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import app.collections.CollectionUtils
import io.reactivex.rxjava3.functions.Consumer

class BillboardErrorConsumer(val viewModel: BillboardViewModel, val mode: Int) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        when (mode) {
            0 -> {
                val mutableLiveData = viewModel.resultLiveData
                val errors = CommonUtils.getErrors(throwable)
                // setValue requires the main thread, so this consumer must be observed on it.
                mutableLiveData.setValue(StatusResult(LoadState.ERROR, null, CollectionUtils.toImmutableList(errors)))
            }
            else -> {
                val mutableLiveData = viewModel.resultLiveData
                val errors = CommonUtils.getErrors(throwable)
                mutableLiveData.setValue(StatusResult(LoadState.ERROR, null, CollectionUtils.toImmutableList(errors)))
            }
        }
    }
}
