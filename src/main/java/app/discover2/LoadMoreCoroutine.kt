/*
 * Fetches the next page for a PagedItemsPresenter on the repository's dispatcher and hands it to a
 * ListItemPoster on a new thread. It then records the page's opaque data and a 30-item offset
 * advance for the following request. Any failure goes to onError.
 */
package app.discover2

import app.discover4.DiscoverPageSuspend
import com.peldarex.android.core.common.entity.item.DiscoverItemList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class LoadMoreCoroutine(val presenter: PagedItemsPresenter, val query: String?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val loadItemApi = presenter.loadItemApi
            val pageLoad = DiscoverPageSuspend(loadItemApi, query, presenter.offset, presenter.opaqueData)
            val page = withContext(loadItemApi.dispatcher, pageLoad) as DiscoverItemList<*>
            Thread(ListItemPoster(presenter, page, 0)).start()
            presenter.opaqueData = page.opaqueData
            presenter.offset += 30
        } catch (t: Throwable) {
            presenter.onError(t)
        }
    }
}
