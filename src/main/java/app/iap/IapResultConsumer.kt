/*
 * Turns events into StatusResult values on the purchase view model's features LiveData by mode: 0
 * posts loading with no data, 1 posts the Throwable's errors as an error state, 2 posts a list as
 * success, and others post errors through the view model.
 */
package app.iap

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils.Companion.getErrors
import io.reactivex.rxjava3.functions.Consumer

class IapResultConsumer(val viewModel: PurchaseViewModel, val mode: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (mode) {
            0 -> viewModel.featuresData.postValue(StatusResult(LoadState.LOADING, null))
            1 -> {
                val errors = getErrors(value as Throwable)
                viewModel.featuresData.postValue(StatusResult(state = LoadState.ERROR, errors = errors.toMutableList()))
            }
            // A mode 2 value that is not a List makes this cast throw ClassCastException.
            2 -> viewModel.featuresData.postValue(StatusResult(LoadState.SUCCESS, value as List<*>))
            else -> viewModel.postErrors(getErrors(value as Throwable))
        }
    }
}
