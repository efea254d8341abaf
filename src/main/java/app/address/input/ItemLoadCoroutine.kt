package app.address.input

import account.ItemUpdateCall
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.item.Item
import kotlinx.coroutines.withContext

/**
 * Builds an update call from the item's two ids, the seller and category ids and the current item
 * id, runs it on the repository's dispatcher provider, and posts SUCCESS with the resulting item
 * or ERROR with extracted errors.
 */
class ItemLoadCoroutine(
    private val viewModel: ItemActionViewModel,
    private val sellerId: String,
    private val categoryId: String
) {

    suspend operator fun invoke() {
        try {
            // The cast runs after withContext returns, so a non-Item result fails in the caller's
            // context and lands in the catch.
            val item = withContext(viewModel.activityRepositoryJ.dispatcherProvider) {
                ItemUpdateCall(
                    viewModel.activityRepositoryJ,
                    viewModel.item.itemId,
                    viewModel.item.id,
                    sellerId,
                    categoryId,
                    viewModel.currentItemId
                ).execute()
            } as Item

            viewModel.resultLiveData
                .postValue(StatusResult(LoadState.SUCCESS, data = item))

        } catch (t: Throwable) {
            val errors = CommonUtils.getErrors(t)
            viewModel.resultLiveData.postValue(
                StatusResult(
                    LoadState.ERROR,
                    errors = errors.toList()
                )
            )
        }
    }
}
