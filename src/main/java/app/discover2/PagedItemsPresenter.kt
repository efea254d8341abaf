package app.discover2

import androidx.lifecycle.LifecycleCoroutineScope
import app.discover4.DiscoverRepository2
import app.util.orZero
import com.peldarex.android.core.common.entity.item.DiscoverItemList

class PagedItemsPresenter(
        val loadItemApi: DiscoverRepository2,
        val coroutineScope: LifecycleCoroutineScope) : BaseItemsPresenter() {

    var searchQuery: String? = null
    var opaqueData: String? = null

    override fun onItemsLoaded(list: DiscoverItemList?) {
        if (list == null) return
        val pageInfo = LoadedPageInfo()
        val storage = itemsStorage
        // The storage size before the append gives the index of the page's first item, or 0
        // without storage.
        pageInfo.startPosition = storage?.items?.size.orZero()
        pageInfo.itemsCount = list.items.size
        pageInfo.total = list.total
        itemsStorage?.addItems(list)
        // An empty page stops further paging.
        hasMore = !list.items.isEmpty()
        notifyListeners(pageInfo)
    }

    /**
     * Final, so appending always follows this class's loading path.
     */
    final override fun onItemsAppended(list: DiscoverItemList?) {
        onItemsLoaded(list)
    }
}
