package app.help

import com.peldarex.android.help.HelpArticleWebViewActivity
import account.HelpArticleContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadArticleCoroutine(
    activity: HelpArticleWebViewActivity,
    articleId: String
) {
    try {
        val service = activity.accountManager
        // The fetch runs on the repository's dispatcher, the article is opened on the activity's.
        val article = withContext(service.dispatcher) { HelpArticleContinuation(service, articleId) }
        withContext(Dispatchers.Main) { OpenArticleContinuation(activity, article, null).invokeSuspend(Unit) }
    } catch (e: Throwable) {
        // Failures from loading or opening both end here and show the error.
        withContext(Dispatchers.Main) { ShowErrorContinuation(activity, e, null).invokeSuspend(Unit) }
    }
}
