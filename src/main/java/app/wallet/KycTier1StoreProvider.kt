/*
 * Returns the activity's ViewModelStore for kinds 0 and 2 and its default creation extras for any
 * other kind; the result is typed Any, so callers must cast.
 */
package app.wallet

import com.peldarex.android.feature.wallet.tier1.KYCTier1Activity

class KycTier1StoreProvider(
    private val activity: KYCTier1Activity,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> activity.viewModelStore
        1 -> activity.defaultViewModelCreationExtras
        2 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
