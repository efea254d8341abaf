/*
 * Fetches a billboard for a product type on the item info API's dispatcher and opens it in the
 * overlay activity. The listener's clicked flag is reset on success and on failure, so later
 * clicks are accepted again.
 */
package app.iap.overlay

import com.peldarex.android.ui.iap.ShpIAPOverlayActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BillboardLoader(
    val activity: ShpIAPOverlayActivity,
    val productType: String,
    val listener: PurchaseClickListener
) {
    suspend fun load() {
        try {
            val itemInfoApi = activity.itemInfoApi
            val result =
                withContext(itemInfoApi.dispatcher as CoroutineDispatcher) {
                    itemInfoApi.getBillboard(productType)
                }
            listener.clicked = false
            ShpIAPOverlayActivity.openBillboard(activity, result)
        } catch (e: Exception) {
            listener.clicked = false
        }
    }
}
