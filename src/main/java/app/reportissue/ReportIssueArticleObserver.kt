/*
 * Applies observed values to the help article screen, picked by a type code. Code 0 turns an
 * article status result into the loading view, the web view and the title, and ends the activity
 * on error. Any other code shows or hides the container from a Boolean.
 */
package app.reportissue

import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources4.StringResources
import app.text.StringUtils
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.article.HelpArticle
import com.peldarex.android.feature.disputeflow.article.ReportIssueArticleActivity

class ReportIssueArticleObserver : Function1<Any?, Unit> {

    /**
     * Set once in the constructor; it picks the branch for every call.
     */
    private val type: Int;
    private val activity: ReportIssueArticleActivity;

    override fun invoke(p1: Any?): Unit {
        when (type) {
            0 -> {
                val dataStatusResult = p1 as StatusResult<HelpArticle>?;
                // A null result is ignored.
                if (dataStatusResult != null) {
                    when (dataStatusResult.status) {
                        LoadState.ERROR -> {
                            CommonUtils.setVisibleOrGone(activity.binding.loadingView, false);
                            // The errors are shown as toasts before the activity finishes, so an
                            // error always closes the screen.
                            CommonUtils.showToastErrors(activity, dataStatusResult.errors, activity.tracker);
                            activity.finish();
                        }
                        LoadState.LOADING -> {
                            // The web view is hidden while loading, so no old content shows under
                            // the loading view.
                            CommonUtils.setVisibleOrGone(activity.binding.webView, false);
                            CommonUtils.setVisibleOrGone(activity.binding.loadingView, true);
                        }
                        LoadState.SUCCESS -> {
                            CommonUtils.setVisibleOrGone(activity.binding.loadingView, false);
                            CommonUtils.setVisibleOrGone(activity.binding.webView, true);
                            val article = (dataStatusResult.data) as HelpArticle?;
                            // With a null article, the web view is shown but nothing is loaded
                            // into it.
                            if (article != null) {
                                val title = article.title;
                                val actionBar = activity.getSupportActionBar();
                                // The title is set only when the activity has a support action
                                // bar.
                                if (actionBar != null) {
                                    val theTitle: String;
                                    // A null or blank title such as "  " falls back to the
                                    // send_report string.
                                    if (title == null || StringUtils.isBlank(title)) {
                                        theTitle = activity.getString(StringResources.send_report);
                                    } else {
                                        theTitle = title;
                                    }
                                    actionBar.setTitle(theTitle);
                                }
                                val html = article.html;
                                // With a null base URL, the HTML is loaded as UTF-8 text, and
                                // relative links have no base to resolve against.
                                activity.binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                                activity.binding.webView.getSettings().setJavaScriptEnabled(true);
                            }
                        }
                    }
                }
            }
            else -> {
                val isTaskRunning = (p1 as Boolean);
                // True shows the container, and false removes it from the layout.
                CommonUtils.setVisibleOrGone(activity.binding.containerLayout, isTaskRunning);
            }
        }
    }

    constructor(activity: ReportIssueArticleActivity, type: Int) {
        this.activity = activity;
        this.type = type;
    }
}
