/*
 * Turns a Throwable from ShippingQuoteViewModel's Rx calls into ERROR states that the screen
 * observes. Kind 0 also clears the loading flag in resultStream and reports on quotesState. The
 * other kind reports only on postcodeState and leaves resultStream unchanged. The error list comes
 * from CommonUtils.getErrors and is copied before it is stored.
 */
package app.address.input

import app.collections.CollectionUtils
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer for errors while loading shipping quotes (kind 0) or the shipping address (other kinds).
 */
class ShippingErrorConsumer(
    val viewModel: ShippingQuoteViewModel,
    val kind: Int
) : Consumer<Any> {

    override fun accept(obj: Any) {
        when (kind) {
            0 -> {
                val throwable = obj as Throwable
                viewModel.resultStream.setValue(false)
                viewModel.quotesState.setValue(
                    StatusResult(LoadState.ERROR, null, CollectionUtils.copyList(CommonUtils.getErrors(throwable)))
                )
            }
            else -> {
                val throwable = obj as Throwable
                viewModel.postcodeState.setValue(
                    StatusResult(LoadState.ERROR, null, CollectionUtils.copyList(CommonUtils.getErrors(throwable)))
                )
            }
        }
    }
}
