/*
 * Routes one RxJava callback into LiveData. The index fixed at construction decides how the
 * received value is read: as a subscription signal, as a Throwable, or as a component list. A
 * matching StatusResult is then posted with postValue, so the callback may run off the main
 * thread.
 */
package parcel.selection

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponent
import io.reactivex.rxjava3.functions.Consumer

// index 0: subscribed, 1: failed, otherwise: components loaded
class LoadStateConsumer(val viewModel: ParcelSelectionViewModel, val index: Int) : Consumer<Any> {

    /**
     * The value is cast by index, so a value of another type for that index throws
     * ClassCastException inside accept.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (index) {
            0 -> {
                viewModel.dealState.postValue(StatusResult(LoadState.LOADING, null))
            }
            1 -> {
                viewModel.dealState.postValue(
                    StatusResult(LoadState.ERROR, null, CommonUtils.getErrors(value as Throwable).toMutableList())
                )
            }
            else -> {
                viewModel.mutableComponentsState.postValue(
                    StatusResult(LoadState.SUCCESS, value as List<ParcelComponent>)
                )
            }
        }
    }
}
