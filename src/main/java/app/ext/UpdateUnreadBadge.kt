package app.ext

import android.app.Activity
import com.peldarex.android.core.common.entity.inbox.InboxFilter
import com.peldarex.android.ui.tab.MainActivity

/**
 * Shows the unread count of all inbox filters on the main screen's inbox badge; other hosts have
 * no badge and are left as they are.
 */
fun updateUnreadBadge(activity: Activity, filters: List<InboxFilter>) {
    val mainActivity = activity as? MainActivity ?: return
    mainActivity.mainViewModel.badgesCount.update(filters.sumOf { it.unread })
    mainActivity.updateInboxBadge()
}
