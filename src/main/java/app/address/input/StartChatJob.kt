/*
 * Opens a chat on the current item: it builds a PostItem from the item id, chat id, initial
 * message and currentItemId, then invokes it on itemResponseMapper's dispatcher. The returned Item
 * is posted as SUCCESS, and then ClearCStateCoroutine runs. A throwable posts ERROR with the
 * extracted errors and skips that clearing step.
 */
package app.address.input

import account.PostItem
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.item.Item
import kotlinx.coroutines.withContext

suspend fun ItemActionViewModel.startChat(initialMessage: String) {
    try {
        val chatResponse: Item = withContext(itemResponseMapper.dispatcher) {
            PostItem(
                itemResponseMapper,
                item.itemId,
                item.idForChat,
                initialMessage,
                null,
                currentItemId
            )()
        }
        resultLiveData.postValue(StatusResult(LoadState.SUCCESS, chatResponse))
        withContext(dispatcher) { ClearCStateCoroutine(this@startChat, null).invoke(this, null) }
    } catch (throwable: Throwable) {
        val errors = CommonUtils.getErrors(throwable)
        resultLiveData.postValue(StatusResult(LoadState.ERROR, errors = ArrayList(errors)))
    }
}
