package app.rx

import acceptoffer.AcceptOfferViewModel
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.reactivation.ReactivationViewModel
import app.util.CommonUtils
import delivery.options.ui.DeliveryOptionsViewModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Error side of a subscription; [kind] names the view model that shows the error. Kind 5 is the
 * reactivation request of ReactivationViewModel: the error result carries the errors. Kind 8 is the
 * offer accept of AcceptOfferViewModel: loading ends and the dismiss event fires (its "went wrong" dialog;
 * the success consumer fires the error event, which closes the screen). Kind 11 is the
 * delivery options load of DeliveryOptionsViewModel: the error result carries the errors.
 */
class ErrorConsumer(private val target: Any, private val kind: Int) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        when (kind) {
            5 -> {
                val viewModel = target as ReactivationViewModel
                viewModel.statusLiveData.value = StatusResult(LoadState.ERROR, null, CommonUtils.getErrors(error))
            }
            8 -> {
                val viewModel = target as AcceptOfferViewModel
                viewModel.loadingState.value = false
                viewModel.dismissEvent.value = null
            }
            11 -> {
                val viewModel = target as DeliveryOptionsViewModel
                viewModel.resultState.postValue(StatusResult(LoadState.ERROR, CommonUtils.getErrors(error)))
            }
        }
    }
}
