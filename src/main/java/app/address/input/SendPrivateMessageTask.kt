/*
 * Sends a private message for the dialog's item and posts the result as SUCCESS on resultLiveData,
 * then runs AllConditionsContinuation on the view model's dispatcher. Any throwable posts ERROR
 * instead.
 */
package app.address.input

import account.FetchItemCoroutine
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import kotlinx.coroutines.withContext

internal suspend fun ItemActionViewModel.sendPrivateMessageTask(message: String) {
    val liveData = resultLiveData

    try {
        val msg = account.FetchItemCoroutine(item.itemId, item.idForPrivateMessage, message, currentItemId)

        liveData.postValue(StatusResult(LoadState.SUCCESS,msg))

        withContext(dispatcher) {
            AllConditionsContinuation()
        }

    } catch (e: Throwable) {
        liveData.postValue(StatusResult(LoadState.ERROR, errors = CommonUtils.getErrors(e).toList()))
    }
}
