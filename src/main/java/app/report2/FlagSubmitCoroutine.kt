/*
 * Submits one flag report in a coroutine. The call suspends until the request, built from the
 * flag's fields and the reason, finishes; only then is SUCCESS posted with the text Success.
 */
package app.report2

import account.ItemUpdateRequest
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import com.peldarex.android.report.dto.FlagDTO
import kotlinx.coroutines.withContext

/**
 * Sends the flag on the repository's dispatcher and posts the outcome to the view model.
 */
class FlagSubmitCoroutine(
    val viewModel: ReportViewModel,
    val flag: FlagDTO,
    val reason: String
) {
    suspend operator fun invoke() {
        try {
            val repository = viewModel.repository
            withContext(
                repository.dispatcher,
                ItemUpdateRequest(
                    repository,
                    flag.flagType,
                    flag.userId,
                    flag.itemId,
                    flag.activityId,
                    flag.flagCategory,
                    flag.flagSubCategory,
                    reason,
                    null
                )
            )
            viewModel.mutableResult.postValue(StatusResult(LoadState.SUCCESS, "Success"))
        } catch (e: Throwable) {
            ReportViewModel.postError(viewModel, e)
        }
    }
}
