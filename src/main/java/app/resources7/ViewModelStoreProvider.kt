/*
 * A function object that returns the activity's ViewModelStore for action 0, and its default
 * creation extras for any other action, typed as Any.
 */
package app.resources7

import com.peldarex.android.feature.wallet.KYCTier2HelpCenterActivity

class ViewModelStoreProvider(
    private val activity: KYCTier2HelpCenterActivity,
    private val action: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (action) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
