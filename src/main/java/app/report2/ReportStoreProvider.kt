/*
 * Gives the hosting activity's view model store for modes 0 and 2, and its default creation extras
 * for every other mode.
 */
package app.report2

import com.peldarex.android.report.message.MessageReportFragment

class ReportStoreProvider(
    val fragment: MessageReportFragment,
    val mode: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (mode) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
