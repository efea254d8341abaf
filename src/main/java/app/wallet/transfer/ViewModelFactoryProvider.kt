/*
 * Supplies the activity's default ViewModelProvider.Factory each time it is invoked, read from the
 * activity at call time.
 */
package app.wallet.transfer

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.wallet.transfer.TransferActivity

internal class ViewModelFactoryProvider(private val activity: TransferActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
