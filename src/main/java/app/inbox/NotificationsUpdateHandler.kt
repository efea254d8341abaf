/*
 * An observer that updates the notifications screen, with behaviour chosen by kind. Kind 0 renders
 * a ContentState: a SizeResult shows the empty-state icon and message and hides the list, while an
 * ItemsResult fills the adapter, shows the list and hides the icon and message. Kind 1 scrolls the
 * list back to the top, and every other kind empties the adapter. Each view access uses binding!!,
 * so calling this after the fragment's view is gone throws a NullPointerException.
 */
package app.inbox

import com.peldarex.android.core.common.entity.inbox.InboxItem
import app.result.ContentState
import app.result.SizeResult
import app.result.ItemsResult
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.myinbox.MyInboxNotificationsFragment

class NotificationsUpdateHandler(
    val fragment: MyInboxNotificationsFragment,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val state = o as ContentState
                // For the empty state, height is used as the image resource and width as the text
                // resource.
                if (state is SizeResult) {
                    val emptyState = state
                    val iconBinding = fragment.binding!!
                    (iconBinding.thirdChild as ImageView).visibility = View.VISIBLE
                    val messageBinding = fragment.binding!!
                    (messageBinding.firstChild as TextView).visibility = View.VISIBLE
                    val iconImageBinding = fragment.binding!!
                    (iconImageBinding.thirdChild as ImageView).setImageResource(emptyState.height)
                    val messageTextBinding = fragment.binding!!
                    (messageTextBinding.firstChild as TextView).setText(emptyState.width)
                    val listBinding = fragment.binding!!
                    (listBinding.secondChild as RecyclerView).visibility = View.GONE
                } else {
                    // ContentState values other than these two are rejected with
                    // NoWhenBranchMatchedException.
                    if (state !is ItemsResult) {
                        throw NoWhenBranchMatchedException()
                    }
                    val adapter = fragment.adapter
                    // The items are skipped when the adapter has not been created yet, but the
                    // visibility changes below still run.
                    adapter?.items = state.items as List<InboxItem>
                    val listBinding = fragment.binding!!
                    (listBinding.secondChild as RecyclerView).visibility = 0
                    val iconBinding = fragment.binding!!
                    (iconBinding.thirdChild as ImageView).visibility = View.INVISIBLE
                    val messageBinding = fragment.binding!!
                    (messageBinding.firstChild as TextView).visibility = View.INVISIBLE
                }
            }
            1 -> {
                // The event carries no data; it is only a signal to scroll back to the top.
                val event = o as Unit?
                val listBinding = fragment.binding!!
                (listBinding.secondChild as RecyclerView).scrollToPosition(0)
            }
            else -> {
                val event = o as Unit?
                val adapter = fragment.adapter
                // The list is cleared only when an adapter exists; otherwise nothing happens.
                if (adapter != null) {
                    adapter.items = emptyList()
                }
            }
        }
        return Unit
    }
}
