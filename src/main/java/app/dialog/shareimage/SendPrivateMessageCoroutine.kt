/*
 * Sends the image bytes as a private message through the activity's imageLoader API, then returns
 * the created item's id as an OK result and closes the activity; any thrown error goes to
 * onSendError.
 */
package app.dialog.shareimage

import android.app.Activity
import android.content.Intent
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.network.toJpegMediaPart
import com.peldarex.android.core.network.toPlainTextRequestBody
import com.peldarex.android.feature.dialog.shareimage.DialogShareImageActivity

suspend fun sendPrivateMessage(it: DialogShareImageActivity, bArr: ByteArray) {
    try {
        val api = it.imageLoader
        val chatId = it.shareImageInformation?.chatId
        // Chat and item ids are sent as plain-text request bodies, with null becoming an empty
        // string, and the bytes as a JPEG multipart part; the user id is sent as a plain string.
        val chatIdBody = (chatId ?: "").toPlainTextRequestBody()
        val itemIdBody = (it.shareImageInformation?.itemId ?: "").toPlainTextRequestBody()
        val imagePart = bArr.toJpegMediaPart()
        val ownUserId = it.shareImageInformation?.ownUserId ?: ""
        val item: Item = api.sendPrivateMessage(chatIdBody, itemIdBody, imagePart, ownUserId)
        val intent = Intent()
        intent.putExtra("intent_extra_item_result", item.id)
        it.setResult(Activity.RESULT_OK, intent)
        it.finish()
    } catch (th2: Throwable) {
        DialogShareImageActivity.onSendError(it, th2)
    }
}
