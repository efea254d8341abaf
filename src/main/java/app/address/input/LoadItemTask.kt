/*
 * Fetches the item for the given conversation and posts it as SUCCESS on resultLiveData, then
 * fires singleEventZ. A failed fetch posts ERROR and returns.
 */
package app.address.input

import account.PutItem
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils

internal suspend fun ItemActionViewModel.loadItemTask(itemId: String, conversationId: String) {
    val response = try {
        PutItem(itemResponseMapper, item.itemId, itemId, conversationId, currentItemId)()
    } catch (e: Throwable) {
        // The error replaces the LOADING state set by loadItem.
        resultLiveData.postValue(StatusResult(LoadState.ERROR, errors = CommonUtils.getErrors(e).toList()))
        return
    }

    try {
        resultLiveData.postValue(StatusResult(LoadState.SUCCESS,response))

        // The value is set directly, so this must run on the main thread, as it does when launched
        // from loadItem's viewModelScope.
        singleEventZ.value = null
    } catch (e: Throwable) {
        // Ignored.
    }
}
