package app.reportissue

import app.collections.CollectionUtils
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.article.HelpArticle
import kotlinx.coroutines.withContext

suspend fun ReportIssueViewModel.loadHelpArticle() {
    try {
        // Calls to postValue allow posting from any thread. LOADING goes out before the fetch
        // starts.
        this.articleState.postValue(StatusResult(LoadState.LOADING, null))
        val id = this.articleId
        val article: HelpArticle = withContext(this.repository.dispatcher) {
            this@loadHelpArticle.repository.getArticle(id)
        }
        this.articleState.postValue(StatusResult(LoadState.SUCCESS, article))
    } catch (th: Throwable) {
        this.articleState.postValue(StatusResult(LoadState.ERROR, errors = CollectionUtils.toList(CommonUtils.getErrors(th))))
    }
}
