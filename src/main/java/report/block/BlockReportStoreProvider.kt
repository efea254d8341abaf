/*
 * Returns the block/report activity's ViewModelStore when factoryType is 0, and its default
 * creation extras for any other value.
 */
package report.block

import com.peldarex.android.feature.usersupport.block.BlockReportUserActivity

class BlockReportStoreProvider(
    val activity: BlockReportUserActivity,
    val factoryType: Int,
) : Function0<Any> {

    override fun invoke(): Any =
        when (factoryType) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
