package app.item.ui

import account.updateUserSettings
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.ui.item.DelistItemActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

@Suppress("FunctionName")
fun DelistItemCoroutine(activity: DelistItemActivity, item: Item): suspend CoroutineScope.() -> Unit {
    return {
        try {
            // Sends the reason and comment the activity holds at this moment; the request runs on
            // the repository's dispatcher and this block resumes on the launching scope's.
            activity.helper.updateUserSettings(
                item.id,
                activity.selectedReason.orEmpty(),
                activity.binding.reportText.text.toString()
            )
            // delisting is cleared before either outcome is handled, on success and failure alike.
            activity.delisting = false
            DelistSuccessCoroutine(activity, null).invokeSuspend(Unit)
        } catch (ex: CancellationException) {
            activity.delisting = false
            throw ex
        } catch (ex: Throwable) {
            activity.delisting = false
            DelistErrorCoroutine(activity, ex, null).invokeSuspend(Unit)
        }
    }
}
