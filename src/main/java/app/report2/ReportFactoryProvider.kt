package app.report2

import com.peldarex.android.report.message.MessageReportFragment

/**
 * Returns the default view model factory of MessageReportFragment's activity; requireActivity
 * throws when the fragment is detached.
 */
class ReportFactoryProvider(val fragment: MessageReportFragment) : Function0<Any> {
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
