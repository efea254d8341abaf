/*
 * Turns a failed deal request's throwable into the view model's list of errors. Variant 2 is used
 * for the summary load and posts an ERROR state carrying those errors to uiState, which changes
 * the screen's load state. Every other variant posts the errors to errors and leaves uiState as it
 * was.
 */
package melvirio

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import io.reactivex.rxjava3.functions.Consumer
import app.util.CommonUtils.Companion.getErrors

class DealErrorConsumer(private val viewModel: MelviRioViewModel, private val variant: Int) : Consumer<Any> {
    override fun accept(obj: Any) {
        when (this.variant) {
            0 -> this.viewModel.errors.postValue(getErrors(obj as Throwable))
            1 -> this.viewModel.errors.postValue(getErrors(obj as Throwable))
            2 -> {
                this.viewModel.uiState.postValue(
                    StatusResult(
                        LoadState.ERROR,
                        errors = getErrors(obj as Throwable).toList()
                    )
                )
            }
            3 -> this.viewModel.errors.postValue(getErrors(obj as Throwable))
            4 -> this.viewModel.errors.postValue(getErrors(obj as Throwable))
            5 -> this.viewModel.errors.postValue(getErrors(obj as Throwable))
            else -> this.viewModel.errors.postValue(getErrors(obj as Throwable))
        }
    }
}
