/*
 * Fetches page i of items on the API's dispatcher, checks it with checkFirstPage on the activity's
 * dispatcher, then replaces the adapter's items for page 0 or appends them for later pages.
 */
package promote

import com.peldarex.android.core.common.entity.item.DiscoverItemList
import com.peldarex.android.promote.PromoteItemActivity
import kotlinx.coroutines.withContext

suspend fun PromoteItemActivity.loadItems(i: Int) {
    try {
        // download new Items
        val api = loadItemApi
        val items: DiscoverItemList = withContext(api.dispatcher) {
            api.downloadItemListForProfileItems(i)
        }

        withContext(dispatcher) {
            checkFirstPage(items)
        }

        if (i == 0) {
            // clear all items
            adapter?.items?.clear()
            // add new items
            adapter?.addItems(items.items)
            adapter?.notifyDataSetChanged()
        } else {
            // append items
            adapter?.addItems(items.items)
        }
    } catch (t: Throwable) {
        // A failed download or check reaches here before the adapter is touched.
        withContext(dispatcher) {
            handlePromoteProperlyLoaded()
        }
    }
}
