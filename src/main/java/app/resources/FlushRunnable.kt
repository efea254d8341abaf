package app.resources

import analytics.EventTracker
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.peldarex.android.myinbox.MyInboxFragment
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorServicesFragment
import app.tracker.EventRelay
import app.item.question.WatchlistItemHandler
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.feature.dialog.DialogActivity
import org.json.JSONArray

/**
 * The delayed flush of the two event trackers, picked by kind. Kind 15 ends the batch window of
 * [EventRelay]: the events queued since the first one of the window are dropped and the relay is
 * inactive again, so the next event opens a new window. Kind 16 flushes [EventTracker]: the events
 * left from a failed send and those queued since come into one batch, the queue starts empty and
 * the batch goes to the tracker's flush executor.
 */
class FlushRunnable(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            15 -> with(target as EventRelay) {
                pendingEvents.clear()
                active = false
            }
            16 -> with(target as EventTracker) {
                val sending = synchronized(this) {
                    val events = JSONArray()
                    for (i in 0 until retryQueue.length()) events.put(retryQueue.get(i))
                    for (i in 0 until eventQueue.length()) events.put(eventQueue.get(i))
                    retryQueue = JSONArray()
                    eventQueue = JSONArray()
                    batch = events
                    events
                }
                eventListeners.forEach { it.onBatchSending(sending.length()) }
                flushExecutor.accept(sending)
            }
            // Kind 6: the shadow above the courier services' button shows while the list has more below.
            6 -> (target as ZalsaLorServicesFragment).binding?.let {
                it.fourthView.visibility = if (it.componentList.canScrollVertically(1)) View.VISIBLE else View.INVISIBLE
            }
            // Kind 11: the inbox shows its refresh spinner while its filters load.
            11 -> (((target as MyInboxFragment).binding?.fourthView) as SwipeRefreshLayout?)?.isRefreshing = true
            // Kind 13: the saved places' first row flashes its pressed state once, to draw the eye to it.
            13 -> (target as app.dispatch2.LocationViewHolder).itemView.run { isPressed = true; isPressed = false }
            // Kind 0: the chat's messages, redrawn, go back to the position that the view model keeps.
            0 -> (target as DialogActivity).run {
                messagesViewModel().scrollPosition.value?.let { binding.recyclerView.scrollToPosition(it) }
            }
            // Kind 2: a cancelled listing's id leaves the pending ids once its removal has shown, so it may be handled again.
            2 -> WatchlistItemHandler.pendingItemIds.remove((target as Item).id)
            else -> throw IllegalArgumentException("FlushRunnable kind $kind")
        }
    }
}
