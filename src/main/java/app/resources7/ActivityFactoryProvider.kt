/*
 * Supplies the wallet activity's default ViewModelProvider.Factory, read from the activity each
 * time it is invoked.
 */
package app.resources7

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.wallet.WalletActivity

internal class ActivityFactoryProvider(private val activity: WalletActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
