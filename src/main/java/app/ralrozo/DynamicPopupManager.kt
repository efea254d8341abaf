package app.ralrozo

import android.content.Context
import android.content.Intent
import app.resources5.MessageBroadcasts
import com.peldarex.android.core.common.entity.ralrozo.PopupSpec

/**
 * Holds queued popups and broadcasts the head of the queue to whichever receiver is registered.
 */
class DynamicPopupManager(private val context: Context) {

    val queue = ArrayList<PopupSpec>()
    var pendingSpec: PopupSpec? = null

    fun enqueue(popupSpec: PopupSpec) {
        // A spec is broadcast at once only when nothing is queued or pending. Otherwise it waits
        // in the queue for showNext.
        if (queue.isEmpty() && pendingSpec == null) {
            val intent = Intent("dynamic_popup_intent_filter")
            intent.putExtra("extra_popup_spec", popupSpec)
            MessageBroadcasts.sendLocalBroadcast(context, intent)
        }
        queue.add(popupSpec)
    }

    @Synchronized
    fun showNext() {
        // The head is not removed here, so every call re-sends the same spec while it stays first.
        if (queue.isNotEmpty() && pendingSpec == null) {
            val topSpec = queue[0]
            val intent = Intent("dynamic_popup_intent_filter")
            intent.putExtra("extra_popup_spec", topSpec)
            MessageBroadcasts.sendLocalBroadcast(context, intent)
        }
    }
}
