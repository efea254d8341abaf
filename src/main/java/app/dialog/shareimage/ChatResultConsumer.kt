/*
 * Handles values emitted by Rx for the share-image screen, choosing behaviour by index. For
 * indices 0 and 1 the value is a Chat, which is returned to the caller as an OK result before the
 * activity closes. For any other index the value is a Unit signal: if image bytes are loaded, it
 * shows progress and uploads them in a coroutine.
 */
package app.dialog.shareimage

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.feature.dialog.shareimage.DialogShareImageActivity
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

class ChatResultConsumer(private val activity: DialogShareImageActivity, private val index: Int) : Consumer<Any> {
    /**
     * This constructor fixes index 2, which is the upload path.
     */
    constructor(view: ImageView, activity: DialogShareImageActivity) : this(activity, 2)

    override fun accept(t: Any) {
        if (index != 0) {
            if (index != 1) {
                t as Unit
                val bArr = activity.imageBytes
                if (bArr != null) {
                    activity.showSendingProgress()
                    // Launched in lifecycleScope, so the upload is cancelled if the activity is
                    // destroyed.
                    activity.lifecycleScope.launch {
                        sendChatImage(activity, bArr)
                    }
                }
            } else {
                val chat = t as Chat
                val intent = Intent()
                intent.putExtra("intent_extra_chat_result", chat)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        } else {
            val chat = t as Chat
            val intent = Intent()
            intent.putExtra("intent_extra_chat_result", chat)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
