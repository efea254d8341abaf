/*
 * Returns the activity's viewModelStore for kind 0 and its default creation extras otherwise,
 * typed as Any, so callers must cast.
 */
package app.wallet.transfer

import com.peldarex.android.feature.wallet.transfer.TransferActivity

internal class ViewModelStoreProvider(private val activity: TransferActivity, private val kind: Int) :
    () -> Any
     {
    override fun invoke() =
        when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
