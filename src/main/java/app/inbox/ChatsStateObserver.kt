/*
 * Observer callback for the chats fragment, chosen by kind. Kind 0 renders a ContentState, kind 1
 * scrolls the list to the top, and any other kind clears the adapter's items. Each branch returns
 * Unit and uses binding!!, so it throws if the binding is null.
 */
package app.inbox

import com.peldarex.android.core.common.entity.inbox.InboxItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.result.ContentState
import app.result.ItemsResult
import app.result.SizeResult
import com.peldarex.android.myinbox.MyInboxChatsFragment

class ChatsStateObserver(val chatsFragment: MyInboxChatsFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(brick: Any?): Any? = when (kind) {
        0 -> {
            val state = brick as ContentState
            with(chatsFragment) {
                // SizeResult shows the image and text, using height as an image resource and width
                // as a text resource, and hides the list. ItemsResult gives its items to the
                // adapter and does the reverse. Any other state changes nothing.
                when (state) {
                    is SizeResult -> {
                        (binding!!.thirdChild as ImageView).visibility = View.VISIBLE
                        (binding!!.firstChild as TextView).visibility = View.VISIBLE
                        (binding!!.thirdChild as ImageView).setImageResource(state.height)
                        (binding!!.firstChild as TextView).setText(state.width)
                        (binding!!.secondChild as RecyclerView).visibility = View.GONE
                    }
                    is ItemsResult -> {
                        adapter?.items = state.items as List<InboxItem>
                        (binding!!.secondChild as RecyclerView).visibility = View.VISIBLE
                        (binding!!.thirdChild as ImageView).visibility = View.INVISIBLE
                        (binding!!.firstChild as TextView).visibility = View.INVISIBLE
                    }
                }
            }
            Unit
        }
        1 -> {
            // The reset events carry no payload (null); anything else throws ClassCastException.
            brick as Unit?
            (chatsFragment.binding!!.secondChild as RecyclerView).scrollToPosition(0)
            Unit
        }
        else -> {
            brick as Unit?
            chatsFragment.adapter?.items = emptyList()
            Unit
        }
    }
}
