package app.help

import com.peldarex.android.core.common.entity.article.HelpArticle
import com.peldarex.android.help.HelpArticleWebViewActivity
import account.HelpArticleContinuation
import kotlinx.coroutines.withContext

suspend fun loadArticleCoroutine(
    activity: HelpArticleWebViewActivity,
    articleId: String
) {
    try {
        val service = activity.articleLoadService
        // The fetch runs on the service dispatcher; the cast throws if the result is not a
        // HelpArticle.
        val article =
            withContext(service.dispatcher, HelpArticleContinuation(service, articleId, null)) as HelpArticle
        withContext(activity.dispatcher, OpenArticleContinuation(activity, article, null))
    } catch (e: Throwable) {
        // Failures from loading, casting or opening all end here and show the error.
        withContext(activity.dispatcher, ShowErrorContinuation(activity, e, null))
    }
}
