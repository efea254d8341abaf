/*
 * Submits an action for an activity group through the owner's data source; any failure is caught
 * and the generic error is shown on the owner's main dispatcher.
 */
package action.dispatch

import android.app.Activity
import kotlinx.coroutines.withContext

suspend fun suspendLaunchCoroutine(
        owner: ItemCoroutineAction,
        action: String,
        activitygroupId: String,
        activity: Activity
) {
    runCatching {
        owner.dataSource.submit(action, activitygroupId)
    }.onFailure {
        withContext(owner.mainDispatcher) {
            activity.showGenericError()
        }
    }
}
