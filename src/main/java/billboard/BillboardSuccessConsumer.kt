/*
 * Rx consumer that publishes a received Billboard as a SUCCESS StatusResult on the view model's
 * resultLiveData. Every mode value behaves the same. The setValue call needs the main thread.
 */
package billboard

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import com.peldarex.android.core.common.entity.item.Billboard
import io.reactivex.rxjava3.functions.Consumer

class BillboardSuccessConsumer(val viewModel: BillboardViewModel, val mode: Int) : Consumer<Billboard> {
    override fun accept(billboard: Billboard) {
        when (mode) {
            0 -> viewModel.resultLiveData.setValue(StatusResult(LoadState.SUCCESS, billboard))
            else -> viewModel.resultLiveData.setValue(StatusResult(LoadState.SUCCESS, billboard))
        }
    }
}
