/*
 * Asks the chats view model for more items whenever a scroll leaves the last adapter item visible.
 */
package app.inbox

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.compat.unboxInt
import com.peldarex.android.myinbox.MyInboxChatsFragment

/**
 * @property chatsFragment [MyInboxChatsFragment] to listen to
 */
class ChatsScrollListener(val chatsFragment: MyInboxChatsFragment) : RecyclerView.OnScrollListener() {

    /**
     * Detects when scroll reaches end
     * & loads more
     */
    override fun onScrolled(view: RecyclerView, x: Int, y: Int) {
        super.onScrolled(view, x, y)
        val thisFragment = chatsFragment
        with (thisFragment) {
            // For example, with 20 items and last visible position 19, loadMore runs. It runs
            // again on each scroll callback while the end stays visible.
            val reachedEnd = view.run {
                (layoutManager as LinearLayoutManager).findLastVisibleItemPosition() == adapter?.itemCount.unboxInt() - 1
            }
            if (reachedEnd) viewModel.loadMore()
        }
    }
}
