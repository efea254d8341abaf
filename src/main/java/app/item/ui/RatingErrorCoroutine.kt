/*
 * Builds a coroutine that hides the rating progress and, for server errors only, shows the server
 * error dialog.
 */
package app.item.ui

import com.peldarex.android.core.common.network.ShpServerException
import com.peldarex.android.ui.item.ShpRatingActivity
import errors.ErrorDialogs
import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
fun RatingErrorCoroutine(activity: ShpRatingActivity, error: Throwable): suspend CoroutineScope.() -> Unit {
    return {
        ShpRatingActivity.hideProgress(activity)
        try {
            if (error is ShpServerException) {
                ErrorDialogs.showServerError(activity, error as ShpServerException, activity.identityManager)
            }
        } catch (ignored: Exception) {
            // If showing the dialog throws an Exception, the failure is logged instead of
            // propagating.
            activity.logger.logError()
        }
    }
}
