/*
 * Gives the activity's default ViewModelProvider.Factory, so the view models it builds match
 * activity-scoped creation. It fails while the fragment is detached.
 */
package app.report

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.report.reason.ReportItemFragment

class ReportItemViewModelFactorySupplier(
    private val fragment: ReportItemFragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
