/*
 * Posts purchase and store-load outcomes of the purchase view model as StatusResult values, chosen
 * by mode. Mode 0 puts a Throwable's errors on the purchase state, while modes 1, 2 and 3 post
 * success with a list, loading, or errors to the features LiveData.
 */
package app.iap

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils.Companion.getErrors
import io.reactivex.rxjava3.functions.Consumer

class IapStateConsumer(val viewModel: PurchaseViewModel, val mode: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                val errors = getErrors(value as Throwable)
                // Only mode 0 writes purchaseState, and postValue lets it be called from the io
                // scheduler the consume call subscribes on.
                viewModel.purchaseState.postValue(StatusResult(state = LoadState.ERROR, errors = errors.toMutableList()))
            }
            1 -> viewModel.featuresData.postValue(StatusResult(LoadState.SUCCESS, value as List<*>))
            2 -> viewModel.featuresData.postValue(StatusResult(LoadState.LOADING, null))
            3 -> {
                val errors = getErrors(value as Throwable)
                viewModel.featuresData.postValue(StatusResult(state = LoadState.ERROR, errors = errors.toMutableList()))
            }
            else -> viewModel.postErrors(getErrors(value as Throwable))
        }
    }
}
