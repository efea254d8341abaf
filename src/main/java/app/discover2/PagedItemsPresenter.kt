/*
 * Presenter for query-driven paged results: it keeps the search query and the opaque data returned
 * with each page for LoadMoreCoroutine, and treats appended pages exactly like loaded ones.
 */
package app.discover2

import androidx.lifecycle.LifecycleCoroutineScope
import app.discover4.DiscoverRepository2
import app.compat.orZero
import com.peldarex.android.core.common.entity.item.DiscoverItem
import com.peldarex.android.core.common.entity.item.DiscoverItemList

class PagedItemsPresenter(
        val loadItemApi: DiscoverRepository2,
        val coroutineScope: LifecycleCoroutineScope) : BaseItemsPresenter() {

    var searchQuery: String? = null
    var opaqueData: String? = null

    override fun onItemsLoaded(list: DiscoverItemList<DiscoverItem>?) {
        if (list == null) return
        val pageInfo = ListPageState()
        val storage = itemsStorage
        // Unlike the base version, the start position is always the store size before merging;
        // e.g. 30 stored items and a 30-item page give pageSize 30, page 30.
        pageInfo.pageSize = storage?.items?.size.orZero()
        pageInfo.page = list.items.size
        pageInfo.totalPages = list.total
        itemsStorage?.mergeResult(list)
        hasMore = !list.items.isEmpty()
        notifyListeners(pageInfo)
    }

    final override fun onItemsAppended(list: DiscoverItemList<DiscoverItem>?) {
        onItemsLoaded(list)
    }
}
