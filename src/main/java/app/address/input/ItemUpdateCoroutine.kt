/*
 * Fetches the current item through the fetch repository and posts SUCCESS with it; failures only
 * touch errorLiveData.
 */
package app.address.input

import account.fetchItem
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import com.peldarex.android.core.common.entity.item.Item
import kotlinx.coroutines.withContext

class ItemUpdateCoroutine(private val viewModel: ItemActionViewModel) {

    suspend operator fun invoke() {
        try {
            // The dispatcher switch covers only the fetch; posting happens back in the caller's
            // context.
            val item = withContext(viewModel.fetchRepository.dispatcher) {
                viewModel.fetchRepository.fetchItem(
                    viewModel.item.itemId,
                    viewModel.item.id,
                    viewModel.currentItemId
                )
            } as Item

            viewModel.resultLiveData
                .postValue(StatusResult(LoadState.SUCCESS, data = item))

        } catch (t: Throwable) {
            // No ERROR state reaches resultLiveData here; observers of errorLiveData receive null
            // instead.
            viewModel.errorLiveData.setValue(null)
        }
    }
}
