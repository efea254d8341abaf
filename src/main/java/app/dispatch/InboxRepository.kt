package app.dispatch

import app.mapper2.InboxFilterMapper
import app.mapper2.InboxItemMapper
import app.network.api.PeldarexApi2
import com.peldarex.android.core.common.entity.inbox.InboxFilter
import com.peldarex.android.core.common.entity.inbox.InboxPageLoadResult
import io.reactivex.rxjava3.core.Single

/**
 * Loads inbox pages through the API; [ActionDispatcher] kind 4 maps each response with the two
 * mappers held here.
 */
class InboxRepository(
    val service: PeldarexApi2,
    val filterMapper: InboxFilterMapper,
    val itemMapper: InboxItemMapper
) {

    /**
     * Pages hold 15 entries, the step by which InboxViewModel advances its offset.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadInbox(offset: Int, filter: InboxFilter): Single<InboxPageLoadResult> {
        return service.getInbox(offset, 15, filter.groupParam, filter.getSubFilterToRender().key)
            .map(ActionDispatcher(this, 4)) as Single<InboxPageLoadResult>
    }
}
