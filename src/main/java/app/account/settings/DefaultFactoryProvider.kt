/*
 * Supplies the activity's default view model factory each time it is invoked.
 */
package app.account.settings

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.ui.settings.AccountSettingsActivity

class DefaultFactoryProvider(val activity: AccountSettingsActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
