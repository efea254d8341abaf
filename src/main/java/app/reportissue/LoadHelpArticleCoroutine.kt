/*
 * Loads a help article and posts its progress as status results. It posts LOADING first, then
 * fetches the article on the repository's dispatcher. It ends with SUCCESS and the article, or
 * ERROR and the errors taken from any throwable.
 */
package app.reportissue

import account.HelpArticleContinuation
import app.collections.CollectionUtils
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.article.HelpArticle
import kotlinx.coroutines.withContext
import reportarticle.ReportIssueArticleViewModel

suspend fun ReportIssueArticleViewModel.loadHelpArticle() {
    try {
        this.articleData.postValue(StatusResult(LoadState.LOADING, null))
        val id = this.articleId
        // The fetch runs on the repository's dispatcher, and the result comes back to this
        // coroutine.
        val article: HelpArticle = withContext(this.repository.dispatcher) {
            HelpArticleContinuation(this@loadHelpArticle.repository, id)
        }
        this.articleData.postValue(StatusResult(LoadState.SUCCESS, article))
    } catch (th: Throwable) {
        // Any throwable from the steps above ends in this ERROR result.
        this.articleData.postValue(StatusResult(LoadState.ERROR, errors = CollectionUtils.toList(CommonUtils.getErrors(th))))
    }
}
