package app.item.question

import app.resources5.MessageBroadcasts
import com.peldarex.android.core.common.entity.item.Item

/**
 * Runs on the listener's dispatcher once the question from the ask-question dialog was accepted:
 * the question is tracked, the item (which the asker now watches) is broadcast as
 * "watching_item", and the item screen's loading indicator ends.
 */
class WatchItemJob(private val listener: AskQuestionClickListener2, private val item: Item) {
    fun run() {
        listener.trackAskQuestion()
        MessageBroadcasts.broadcastMessageWithObject(listener.listener, "watching_item", item)
        listener.listener.hideLoading()
    }
}
