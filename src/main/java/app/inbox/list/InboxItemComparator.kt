/*
 * Judges two inbox items equal exactly when their hashCode values match.
 */
package app.inbox.list

import com.peldarex.android.core.common.entity.inbox.InboxItem

object InboxItemComparator : (InboxItem, InboxItem) -> Boolean {
    override fun invoke(oldItem: InboxItem, newItem: InboxItem) = oldItem.hashCode() == newItem.hashCode()
}
