/*
 * Confirms a double confirmation on the dialog's item. It posts the returned item, or the errors,
 * to resultLiveData, and on success runs ClearBStateCoroutine on the view model's dispatcher.
 */
package app.address.input

import account.ItemActivityRequest
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.Address
import kotlinx.coroutines.withContext

internal suspend fun ItemActionViewModel.confirmDoubleConfirmationTask(address: Address?, paypal: String) {
    val liveData = resultLiveData

    try {
        val item = ItemActivityRequest(itemResponseMapper, item.itemId, item
                .idForConfirmingDoubleConfirmation, address, paypal, currentItemId).execute()

        liveData.postValue(StatusResult(LoadState.SUCCESS,item))

        // SUCCESS is already posted when this step runs, so an exception here still reaches the
        // catch and ERROR follows SUCCESS.
        withContext(dispatcher) {
            ClearBStateCoroutine(this@confirmDoubleConfirmationTask, null).invoke(this, null)
        }
    } catch (e: Throwable) {
        liveData.postValue(StatusResult(LoadState.ERROR, errors = CommonUtils.getErrors(e).toList()))
    }
}
