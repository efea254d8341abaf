/*
 * Handles a discover item click action. When both ids are present, it records the click on a
 * coroutine and passes the outcome to actionListener: the error on failure, null on success. The
 * action is completed at once either way.
 */
package action.dispatch

import android.app.Activity
import app.discover4.DiscoverRepository
import app.resources5.ActionCompletionQueue
import com.peldarex.android.core.common.entity.PeldarexAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ItemCoroutineAction(
    val nextHandler: ActionCompletionQueue,
    val dataSource: DiscoverRepository,
    val coroutineScope: CoroutineScope,
    val actionListener: nf.z_2,
) : ActionHandler {

    override fun handle(activity: Activity, action: PeldarexAction) {
        val itemId = action.getParam("item_id") ?: ""
        val userId = action.getParam("id") ?: ""

        // Missing params become empty strings, so a click is tracked only when item_id and id are
        // both non-blank.
        if (!itemId.isBlank() && !userId.isBlank()) {
            coroutineScope.launch {
                dataSource
                    .trackDiscoverItemClicked(itemId, userId)
                    .fold({ error ->
                        actionListener.invoke(activity, error)
                    }) {
                        actionListener.invoke(activity, null)
                    }
            }
        }
        // Runs right after launch, not after tracking finishes, so completion never waits on the
        // network result.
        nextHandler.completeAction(action)
    }
}
