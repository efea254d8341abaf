package app.resources7

import com.peldarex.android.feature.wallet.WalletActivity

// mode 0 provides the view model store, any other mode the default creation extras
internal class ActivityStoreProvider(private val activity: WalletActivity, private val mode: Int) : () -> Any {
    /**
     * The return type is Any, so callers must cast to the store or the extras.
     */
    override fun invoke(): Any {
        return when (mode) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
