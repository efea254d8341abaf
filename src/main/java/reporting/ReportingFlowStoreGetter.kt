package reporting

import com.peldarex.android.report.ReportingFlowActivity
import kotlin.jvm.internal.Lambda

/**
 * One class serves as two lazy getters chosen by args, so callers must pass 0 to get the store.
 */
class ReportingFlowStoreGetter(
    val activity: ReportingFlowActivity,
    val args: Int
) : Lambda<Any>(0), Function0<Any> {
    // 0 supplies the view model store, any other value the default creation extras
    override fun invoke(): Any {
        return when (args) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
