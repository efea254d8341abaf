package app.address.input

import account.ItemCreateCall
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.item.Item
import kotlinx.coroutines.withContext

/**
 * Runs a create call built from the item's ids, seller id, category id and current item id on the
 * confirmation repository's dispatcher provider, then posts the outcome to resultLiveData.
 */
class ItemRefreshCoroutine(
    private val viewModel: ItemActionViewModel,
    private val sellerId: String,
    private val categoryId: String
) {

    suspend operator fun invoke() {
        try {
            val item = withContext(viewModel.confirmDoubleConfirmationRepository.dispatcherProvider) {
                ItemCreateCall(
                    viewModel.confirmDoubleConfirmationRepository,
                    viewModel.item.itemId,
                    viewModel.item.id,
                    sellerId,
                    categoryId,
                    viewModel.currentItemId
                ).execute()
            } as Item

            // postValue hands the result over to the main thread, so observers receive it
            // whichever thread this coroutine resumes on.
            viewModel.resultLiveData
                .postValue(StatusResult(LoadState.SUCCESS, data = item))

        } catch (t: Throwable) {
            // Errors from the call or the cast become an ERROR state carrying the extracted list.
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
