package app.resources

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.peldarex.android.feature.dialog.DialogActivity

/**
 * Pull to refresh on the chat screen: loads the chat of the item and dialog that the screen was
 * opened with again.
 */
class DialogRefreshListener(private val activity: DialogActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val extras = activity.intent.extras
        activity.chatViewModel.loadChat(extras?.getString("item_id") ?: "", extras?.getString("ag_id") ?: "")
    }
}
