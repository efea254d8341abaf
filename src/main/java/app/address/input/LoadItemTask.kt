package app.address.input

import account.PutItem
import app.livedata.events.LoadState
import app.livedata.events.StatusResult

internal suspend fun ItemActionViewModel.loadItemTask(itemId: String, conversationId: String) {
    // Failures are ignored silently.
    val response = try {
        PutItem(itemResponseMapper, item.itemId, itemId, conversationId, currentItemId)()
    } catch (e: Throwable) {
        // Nothing is posted here, so the LOADING state set by loadItem stays current.
        return
    }

    try {
        resultLiveData.postValue(StatusResult(LoadState.SUCCESS,response))

        // Fires only after SUCCESS is posted.
        singleEventZ.value = null
    } catch (e: Throwable) {
        // Ignored.
    }
}
