/*
 * Receives loaded item pages, merges them into the presenter's item storage and sends listeners
 * the resulting page state. Appended pages take the same path as first loads.
 */
package app.shop

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import app.compat.ViewUtils
import app.discover2.BaseItemsPresenter
import app.discover2.ListPageState
import app.discover4.DiscoverRepository
import app.resources2.LocationProvider
import app.resources2.ManualLocationStore
import com.peldarex.android.core.common.entity.item.DiscoverItem
import com.peldarex.android.core.common.entity.item.DiscoverItemList

class DiscoverItemsLoader(
    val context: Context?,
    var userId: String,
    var opaqueData: String?,
    val loadItemApi: DiscoverRepository,
    val locationManager: LocationProvider,
    val manualLocation: ManualLocationStore,
    val coroutineScope: LifecycleCoroutineScope,
) : BaseItemsPresenter() {

    override fun onItemsLoaded(list: DiscoverItemList<DiscoverItem>?) {
        // A null list leaves storage, hasMore and listeners untouched.
        if (list == null) {
            return
        }
        val listPageState = ListPageState()
        // Read before mergeResult, so it counts only ids from earlier pages.
        listPageState.pageSize = ViewUtils.unboxInt(itemsStorage?.let { it.itemIds.size })
        // page holds this list's item count, not a page index.
        listPageState.page = list.items.size
        listPageState.totalPages = list.total
        itemsStorage?.mergeResult(list)
        // An empty page ends paging even if total is larger.
        hasMore = !list.items.isEmpty()
        notifyListeners(listPageState)
    }

    override fun onItemsAppended(list: DiscoverItemList<DiscoverItem>?) {
        onItemsLoaded(list)
    }
}
