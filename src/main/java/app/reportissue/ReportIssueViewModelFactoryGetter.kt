/*
 * Supplies the activity's default view model factory each time it is invoked.
 */
package app.reportissue

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.disputeflow.article.ReportIssueArticleActivity

class ReportIssueViewModelFactoryGetter : Function0<ViewModelProvider.Factory> {

    private val activity: ReportIssueArticleActivity;

    override fun invoke():ViewModelProvider.Factory {
        // Read on each call rather than stored when the object is built.
        return activity.defaultViewModelProviderFactory;
    }

    constructor(activity: ReportIssueArticleActivity) {
        this.activity = activity;
    }
}
