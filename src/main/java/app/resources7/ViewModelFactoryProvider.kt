/*
 * A function object that hands back the activity's default ViewModel factory, read from the
 * activity each time it is invoked.
 */
package app.resources7

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.wallet.KYCTier2HelpCenterActivity

class ViewModelFactoryProvider(private val activity: KYCTier2HelpCenterActivity) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
