/*
 * Fetches the full Item for this view model's item on the activity repository's dispatcher and
 * reports it through resultLiveData as a StatusResult. Success posts LoadState.SUCCESS with the
 * item. Any throwable posts LoadState.ERROR with the errors CommonUtils extracts, then runs
 * ClearLoadStateCoroutine on the view model's own dispatcher.
 */
package app.address.input

import account.FetchItemRequest
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.item.Item
import kotlinx.coroutines.withContext

suspend fun ItemActionViewModel.loadItemJob(
    featureName: String?,
    contextInfo: String?
) {
    try {
        val loadedItem: Item = withContext(
            activityRepository.dispatcher,
            FetchItemRequest(
                activityRepository,
                item.itemId,
                item.id,
                featureName,
                contextInfo,
                currentItemId,
                null
            )
        )
        resultLiveData.postValue(StatusResult(LoadState.SUCCESS, loadedItem))
    } catch (throwable: Throwable) {
        val errors = CommonUtils.getErrors(throwable)
        // postValue can be called from any thread; LiveData delivers the value on the main thread.
        resultLiveData.postValue(StatusResult(LoadState.ERROR, errors = ArrayList(errors)))
        withContext(dispatcher, ClearLoadStateCoroutine(this, null))
    }
}
