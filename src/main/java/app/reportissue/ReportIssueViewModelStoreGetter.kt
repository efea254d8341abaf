/*
 * Returns the activity's view model store for type 0, or its default creation extras for any other
 * type. The result is typed as Any, so callers must cast it.
 */
package app.reportissue

import com.peldarex.android.feature.disputeflow.article.ReportIssueArticleActivity

class ReportIssueViewModelStoreGetter : Function0<Any> {

    private val type:Int;
    private val activity: ReportIssueArticleActivity;

    override fun invoke():Any {
        return when (type) {
            0 -> {
                activity.viewModelStore
            }
            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }

    constructor(activity: ReportIssueArticleActivity, type: Int) {
        this.activity = activity;
        this.type = type;
    }
}
