/*
 * Refetches the item of a MarkAsSoldClickListener through its markItemAsSoldApi and broadcasts the
 * result via BroadcastItemUpdateCoroutine. Any failure only hides the loading indicator.
 */
package app.item.question

import provider.ActivityProvider as ShpBasicFunctions
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.ui.item.ShpItemActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadItemCoroutine(
    private val owner: MarkAsSoldClickListener
) {
    suspend operator fun invoke() {
        try {
            // A missing item id is still sent as a request rather than skipped.
            val item: Item = owner.markItemAsSoldApi.getItem(
                owner.item?.id ?: ""
            )

            // If the host is gone by the time the fetch returns, the fetched item is not
            // broadcast.
            val basicFunctions: ShpBasicFunctions? = owner.activityRef.get()
            if (basicFunctions != null) {
                // The owner's dispatcher may be null, and then Dispatchers.Main is used, both here
                // and in the failure branch.
                withContext(owner.dispatcher ?: Dispatchers.Main) {
                    BroadcastItemUpdateCoroutine(basicFunctions, item).invoke()
                }
            }
        } catch (error: Throwable) {
            withContext(owner.dispatcher ?: Dispatchers.Main) {
                (owner.activityRef.get() as? ShpItemActivity)?.hideLoading()
            }
        }
    }
}
