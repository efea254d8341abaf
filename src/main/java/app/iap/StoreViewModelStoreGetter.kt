/*
 * Supplies view model plumbing from the activity at invoke time: its ViewModelStore for kind 0 and
 * its default creation extras for any other kind.
 */
package app.iap

import com.peldarex.android.iap.StoreAggressiveDesignActivity

class StoreViewModelStoreGetter(
    @JvmField val activity: StoreAggressiveDesignActivity,
    @JvmField val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                activity.viewModelStore
            }
            else -> {
                activity.defaultViewModelCreationExtras
            }
        }
    }
}
