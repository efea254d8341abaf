/*
 * Fetches the current item from the discover repository and posts the outcome to resultLiveData:
 * SUCCESS with the item, or ERROR with the extracted errors.
 */
package app.address.input

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.item.Item

class ItemFetchCoroutine(private val viewModel: ItemActionViewModel) {

    suspend operator fun invoke() {
        try {
            // A non-Item result makes the cast throw, and the catch below posts that as an ERROR.
            val item = viewModel.discoverRepository.fetchItems(
                viewModel.item.itemId,
                viewModel.currentItemId
            ) as Item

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
