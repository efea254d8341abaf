/*
 * Returns the hosting activity's ViewModelStore for kinds 0 and 2, and its default creation extras
 * for any other kind, so view models built with it live at activity scope.
 */
package app.report

import com.peldarex.android.report.reason.ReportItemFragment

class ReportItemStoreProvider(
    private val fragment: ReportItemFragment,
    private val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
