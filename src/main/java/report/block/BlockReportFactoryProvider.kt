/*
 * Returns the block/report activity's default ViewModel factory each time it is invoked, as a
 * no-argument function object.
 */
package report.block

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.usersupport.block.BlockReportUserActivity

class BlockReportFactoryProvider(
    val activity: BlockReportUserActivity,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
