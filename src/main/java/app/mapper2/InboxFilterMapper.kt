/*
 * Converts a remote inbox filter. A missing label or group becomes an empty string and a missing
 * unread count becomes 0.
 */
package app.mapper2

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.inbox.InboxFilter
import com.peldarex.android.core.network.entity.RemoteInboxFilter

class InboxFilterMapper : Mapper<RemoteInboxFilter, InboxFilter> {
    override fun map(objectToMap: RemoteInboxFilter) = InboxFilter(
            label = objectToMap.label ?: "",
            groupParam = objectToMap.group ?: "",
            unread = objectToMap.unread ?: 0,
            subfilters = objectToMap.subFilters?.filter { !it.key.isNullOrBlank() && !it.label.isNullOrBlank() }?.map {
                InboxFilter.SubFilter(key = it.key ?: "",
                        label = it.label ?: "")
            } ?: emptyList()
    )
}
