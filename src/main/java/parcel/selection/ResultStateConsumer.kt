/*
 * Posts a status to the sender details view model's one-shot state. Kind 0 ignores its input and
 * posts LOADING. Any other kind treats the input as a Throwable and posts ERROR with the errors
 * extracted from it.
 */
package parcel.selection

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import io.reactivex.rxjava3.functions.Consumer

class ResultStateConsumer(
        private val viewModel: SenderDetailsViewModel,
        private val consumerKind: Int
) : Consumer<Any> {

    override fun accept(t: Any) {
        when (consumerKind) {
            0 -> {
                viewModel.stateHolder.postValue(
                        StatusResult(LoadState.LOADING, null))
            }
            else -> {
                viewModel.stateHolder.postValue(StatusResult(LoadState.ERROR,
                        errors = CommonUtils.getErrors(t as Throwable).toList()))
            }
        }
    }
}
