package itemdetails

import app.item.ui.relistItemSuspend
import com.peldarex.android.ui.item.ShpItemActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Relists the item shown by the activity; itemId is the "user_id" parameter of the item's relist
 * option. The continuation argument is unused.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun RelistItemCoroutine(activity: ShpItemActivity, itemId: String, continuation: Any?): suspend CoroutineScope.() -> Unit {
    return { activity.relistItemSuspend(itemId) }
}
