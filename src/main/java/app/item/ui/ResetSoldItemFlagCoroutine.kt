/*
 * Builds a coroutine that sends a reset_sold_item update for the item on the flag API's
 * dispatcher. It then runs the rating result on the activity's dispatcher, or the error coroutine
 * if any step throws.
 */
package app.item.ui

import account.ItemUpdateRequest
import com.peldarex.android.ui.item.ShpRatingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

@Suppress("FunctionName")
fun ResetSoldItemFlagCoroutine(activity: ShpRatingActivity, itemId: String, itemType: String, sold: Boolean): suspend CoroutineScope.() -> Unit {
    return {
        try {
            withContext(
                activity.flagApi.dispatcher,
                ItemUpdateRequest(activity.flagApi, "reset_sold_item", itemId, itemType, null, null, null, null, null)
            )
            withContext(activity.dispatcher, RatingResultCoroutine(activity, sold))
            // requestInProgress is cleared on both paths. On success it is cleared only after the
            // result coroutine finishes, so if that coroutine throws, the error path runs instead.
            activity.requestInProgress = false
        } catch (ex: Throwable) {
            activity.requestInProgress = false
            withContext(activity.dispatcher, RatingErrorCoroutine(activity, ex))
        }
    }
}
