/*
 * Holds the paging state shared by the feed presenters: the next offset, whether a load is
 * running, whether more pages may exist, the filter data and the store that accumulates loaded
 * items. A loaded page is merged into itemsStorage, and a ListPageState describing where the page
 * landed then goes to every registered ResultCallback. Failures reach the same listeners through
 * onError. Both paths clear isLoading, and reset returns offset, hasMore and the store to their
 * starting state for a fresh load.
 */
package app.discover2

import android.os.Handler
import android.os.Looper
import app.compat.orZero
import com.peldarex.android.PeldarexItemsStorage
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import com.peldarex.android.core.common.entity.item.DiscoverItem
import com.peldarex.android.core.common.entity.item.DiscoverItemList

abstract class BaseItemsPresenter {

    var isLoading = false
    var filterData: PeldarexFilterData? = null
    var offset = 0
    var itemsStorage: PeldarexItemsStorage? = null
    val handler: Handler = Handler(Looper.getMainLooper())
    val listeners = ArrayList<ResultCallback>()
    var hasMore: Boolean

    init {
        val simpleName = javaClass.simpleName
        val tag = if (simpleName.length > 26) "shp_" + simpleName.substring(0, 25) else "shp_" + simpleName
        hasMore = true
    }

    open fun onItemsLoaded(list: DiscoverItemList<DiscoverItem>?) {
        if (list == null) return
        val pageInfo = ListPageState()
        list.unit
        val storage = itemsStorage
        // The start position is read before mergeResult, so it indexes the first item of this page.
        if (storage != null && pageInfo.pageSize <= pageInfo.page) {
            pageInfo.pageSize = storage.items.size.orZero()
        } else {
            pageInfo.pageSize = 0
        }
        pageInfo.totalPages = list.total
        pageInfo.page = list.items.size
        pageInfo.hotItemsCount = list.hotItemsCount
        list.uiDict
        pageInfo.usedOffset = list.usedOffset
        pageInfo.isComponent = list.isComponent
        itemsStorage?.mergeResult(list)
        // An empty page ends paging; any non-empty page, even a short one, keeps hasMore true.
        hasMore = !list.items.isEmpty()
        notifyListeners(pageInfo)
    }

    open fun onItemsAppended(list: DiscoverItemList<DiscoverItem>?) {
        onItemsLoaded(list)
    }

    /**
     * Creates the filter object lazily on first request, so later callers such as fetchItems get
     * the same instance until filterData is replaced.
     */
    fun getOrCreateFilterData(): PeldarexFilterData? {
        if (filterData == null) {
            filterData = PeldarexFilterData()
        }
        return filterData
    }

    fun onError(throwable: Throwable) {
        isLoading = false
        for (listener in listeners) {
            listener.onError(throwable)
        }
    }

    fun notifyListeners(pageInfo: ListPageState) {
        isLoading = false
        for (listener in listeners) {
            listener.onSuccess(pageInfo)
        }
    }

    fun reset() {
        isLoading = false
        hasMore = true
        offset = 0
        itemsStorage?.clear()
    }
}
