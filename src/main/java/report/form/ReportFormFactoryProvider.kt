/*
 * Returns the report issue form activity's default ViewModel factory each time it is invoked, as a
 * no-argument function object.
 */
package report.form

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.disputeflow.form.ReportIssueFormActivity

class ReportFormFactoryProvider(
    val activity: ReportIssueFormActivity,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
