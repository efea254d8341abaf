/*
 * Returns the report issue form activity's ViewModelStore for factoryType 0 or 2, and its default
 * creation extras for 1 or any other value.
 */
package report.form

import com.peldarex.android.feature.disputeflow.form.ReportIssueFormActivity

class ReportFormStoreProvider(
    val activity: ReportIssueFormActivity,
    val factoryType: Int,
) : Function0<Any> {

    override fun invoke(): Any =
        when (factoryType) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
