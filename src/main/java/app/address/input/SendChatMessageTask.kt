/*
 * Sends a message in the dialog and posts the reply, or the errors, to resultLiveData.
 */
package app.address.input

import account.PostItem
import account.SendPhotoRequest
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils

internal suspend fun ItemActionViewModel.sendChatMessageTask(message: String) {
    val liveData = resultLiveData

    try {
        // The private-message activity is used only when canSendPrivateMessage is true. A null
        // state or a false value falls through to the chat activity.
        val msg = if (item.state?.canSendPrivateMessage == true) {
            SendPhotoRequest(itemResponseMapper, item.itemId, item.idForPrivateMessage, message, currentItemId)()
        } else {
            // No location is sent with a chat message (as in startChat).
            PostItem(itemResponseMapper, item.itemId, item.idForChat, message, null, currentItemId)()
        }

        liveData.postValue(StatusResult(LoadState.SUCCESS,msg))

    } catch (e: Throwable) {
        liveData.postValue(StatusResult(LoadState.ERROR, errors = CommonUtils.getErrors(e).toList()))
    }
}
