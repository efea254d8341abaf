/*
 * Turns errors from PayPal settings requests into LiveData updates: kind 0 posts an ERROR result
 * carrying the messages CommonUtils extracts from the throwable, any other kind clears the status
 * by posting null.
 */
package app.dispatch3

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import io.reactivex.rxjava3.functions.Consumer
import app.util.CommonUtils

internal class PayPalSettingsErrorConsumer(
    val viewModel: PayPalSettingsViewModel,
    private val kind: Int
) : Consumer<Any> {

    override fun accept(any: Any) = when (kind) {
        0 -> {
            (any as Throwable).let { exception ->
                viewModel.resultLiveData.postValue(
                    StatusResult(LoadState.ERROR, null, CommonUtils.getErrors(exception).toMutableList())
                )
            }
        }
        else -> {
            (any as Throwable).run {
                // Only the throwable's type is checked; none of its details reach the status.
                viewModel.statusLiveData.postValue(null)
            }
        }
    }
}
