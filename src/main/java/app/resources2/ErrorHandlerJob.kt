/*
 * Turns an upstream Throwable into an ERROR StatusResult and posts it to one of two view models,
 * chosen by index. Its (FlowCollector, Throwable) signature matches a kotlinx flow catch action.
 * It emits nothing to the collector.
 */
package app.resources2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.address.input.ItemActionViewModel
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.settings.Location
import kotlinx.coroutines.flow.FlowCollector

class ErrorHandlerJob(private val viewModel: ViewModel, private val index: Int) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        // The error list is built once and then used by whichever branch runs.
        val errors = CommonUtils.getErrors(error)
        when(index) {
            0 -> {
                // Index 0 requires a LocationSearchViewModel; any other view model type throws
                // ClassCastException here.
                val viewModel = viewModel as LocationSearchViewModel
                val locationResult = viewModel.locationResult as MutableLiveData<StatusResult<Location>>
                locationResult.postValue(StatusResult(LoadState.ERROR, null, errors, 2))
            }
            else -> {
                // Every index other than 0 requires an ItemActionViewModel and reports through its
                // countryResult.
                val viewModel = viewModel as ItemActionViewModel
                val liveData = viewModel.countryResult
                liveData.postValue(StatusResult(LoadState.ERROR, null, errors, 2))
            }
        }
    }
}
