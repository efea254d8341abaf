/*
 * Returns the activity's view model store for kind 0 and its default creation extras otherwise.
 */
package app.account.settings

import com.peldarex.android.ui.settings.AccountSettingsActivity

class ViewModelStoreProvider(val activity: AccountSettingsActivity, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
