/*
 * Maps one RxJava callback onto LiveData by its fixed index. Index 0 posts a SUCCESS result
 * carrying the received component list to dealState. Index 1 marks the components state LOADING.
 * Any other index turns a Throwable, through CommonUtils.getErrors, into an ERROR result.
 */
package parcel.selection

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponent
import io.reactivex.rxjava3.functions.Consumer

// index 0: deal components loaded, 1: subscribed, otherwise: failed
class ResultStateConsumer2(val viewModel: ParcelSelectionViewModel, val index: Int) :
    Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(it: Any) {
        when (index) {
            0 -> {
                // Only the outer List type is checked at run time; element types are not.
                val result = it as List<ParcelComponent>
                viewModel.dealState.postValue(
                    StatusResult(LoadState.SUCCESS, result)
                )
            }
            1 -> {
                viewModel.mutableComponentsState.postValue(
                    StatusResult(LoadState.LOADING, null)
                )
            }
            else -> {
                viewModel.mutableComponentsState.postValue(
                    StatusResult(LoadState.ERROR, null, CommonUtils.getErrors(it as Throwable).toMutableList())
                )
            }
        }
    }
}
