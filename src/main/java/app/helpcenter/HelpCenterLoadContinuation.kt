/*
 * Loads the help center options for the current item and chat through the view model's
 * helpService, keeps only the TransactionalHelpCenterOption entries, stores them on the view model
 * and hands them to publishArticles. Any failure other than coroutine cancellation becomes an
 * ERROR state on contentState, carrying the errors from CommonUtils.getErrors. The view model's
 * helpCenterData should be set before this runs, since the ids otherwise fall back to empty
 * strings.
 */
package app.helpcenter

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import kotlin.coroutines.cancellation.CancellationException
import account.fetchList
import com.peldarex.android.core.common.entity.TransactionalHelpCenterOption

internal class HelpCenterLoadContinuation(
    private val viewModel: TransactionalHelpCenterViewModel,
) {
    suspend operator fun invoke() {
        try {
            val articles = viewModel.helpService.fetchList(
                viewModel.getItemId(),
                viewModel.getChatId(),
            ).filterIsInstance<TransactionalHelpCenterOption>()

            // A failing account lookup does not stop the articles from being shown.
            val username = if (viewModel.helpCenterData?.isUserSeller == true) {
                try {
                    viewModel.accountRepository.loadAccount().user.name
                } catch (e: Throwable) {
                    null
                }
            } else viewModel.helpCenterData?.otherUserName

            viewModel.articles = articles
            viewModel.publishArticles(articles)
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine ends normally instead of being shown as a
            // load error.
            if (e is CancellationException) throw e
            val errors = CommonUtils.getErrors(e)
            viewModel.contentState.postValue(StatusResult(LoadState.ERROR, errors = errors.toList()))
        }
    }
}
