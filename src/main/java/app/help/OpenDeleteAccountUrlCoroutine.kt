/*
 * Fetches an account URL from the navigator and opens it with an ACTION_VIEW intent. Errors from
 * starting the activity are swallowed. A failure while fetching the URL shows an error dialog on
 * the main thread.
 */
package app.help

import android.content.Intent
import android.net.Uri
import com.peldarex.android.help.HelpArticleWebViewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OpenDeleteAccountUrlCoroutine(activity: HelpArticleWebViewActivity) {
    try {
        val url =
            activity.navigator.loadAccountUrl()
        // This inner catch takes only Exceptions, so the outer handler sees URL-fetch failures and
        // Throwables that are not Exceptions.
        try {
            activity.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
        } catch (e: Exception) {
            // Failure to open the URL is ignored
        }
    } catch (e: Throwable) {
        withContext(Dispatchers.Main) { ShowErrorDialogContinuation(activity, e, null).invokeSuspend(Unit) }
    }
}
