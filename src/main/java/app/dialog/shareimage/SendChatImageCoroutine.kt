/*
 * Uploads image bytes through the activity's share callbacks, then returns the new item's id as an
 * OK result and closes the activity; other failures go to onSendError.
 */
package app.dialog.shareimage

import android.app.Activity
import android.content.Intent
import kotlin.coroutines.cancellation.CancellationException
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.feature.dialog.shareimage.DialogShareImageActivity

suspend fun sendChatImage(it: DialogShareImageActivity, bArr: ByteArray) {
    try {
        val item: Item = it.shareImageCallbacks.uploadImage(
            it.shareImageInformation?.chatId ?: "",
            it.shareImageInformation?.itemId ?: "",
            it.shareImageInformation?.ownUserId ?: "",
            bArr
        )
        val intent = Intent()
        intent.putExtra("intent_extra_item_result", item.id)
        it.setResult(Activity.RESULT_OK, intent)
        it.finish()
    } catch (ce: CancellationException) {
        // Cancellation is rethrown so the coroutine ends as cancelled instead of being reported as
        // a send error.
        throw ce
    } catch (th2: Throwable) {
        DialogShareImageActivity.onSendError(it, th2)
    }
}
