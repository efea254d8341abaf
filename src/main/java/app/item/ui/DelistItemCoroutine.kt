package app.item.ui

import account.UserSettingsUpdate
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.ui.item.DelistItemActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

@Suppress("FunctionName")
fun DelistItemCoroutine(activity: DelistItemActivity, item: Item): suspend CoroutineScope.() -> Unit {
    return {
        try {
            // Sends the reason and comment the activity holds at this moment, on the API's
            // dispatcher.
            withContext(
                activity.delistItemApi.dispatcher,
                UserSettingsUpdate(
                    activity.delistItemApi,
                    item.id,
                    activity.selectedReason,
                    activity.comment,
                    null
                )
            )
            // requestInProgress is cleared before either outcome is handled, on success and
            // failure alike.
            activity.requestInProgress = false
            withContext(activity.dispatcher, DelistSuccessCoroutine(activity))
        } catch (ex: Throwable) {
            activity.requestInProgress = false
            withContext(activity.dispatcher, DelistErrorCoroutine(activity, ex))
        }
    }
}
