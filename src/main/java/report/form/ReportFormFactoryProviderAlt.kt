/*
 * Returns the report issue form activity's default ViewModel factory on each invocation, the same
 * result that ReportFormFactoryProvider gives.
 */
package report.form

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.disputeflow.form.ReportIssueFormActivity

class ReportFormFactoryProviderAlt(
    val activity: ReportIssueFormActivity,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
