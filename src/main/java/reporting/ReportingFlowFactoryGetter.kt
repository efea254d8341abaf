/*
 * Acts as a zero-argument function that returns the reporting flow activity's default
 * ViewModelProvider.Factory, read from the activity each time it is invoked.
 */
package reporting

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.report.ReportingFlowActivity
import kotlin.jvm.internal.Lambda

class ReportingFlowFactoryGetter(val activity: ReportingFlowActivity) :
    Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
