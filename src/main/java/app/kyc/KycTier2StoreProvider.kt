/*
 * Supplier for ViewModel lookup: which 0 and 2 return the activity's ViewModelStore, and 1 or any
 * other value returns its default creation extras.
 */
package app.kyc

import com.peldarex.android.feature.wallet.tier2.KYCTier2Activity
import kotlin.jvm.internal.Lambda

internal class KycTier2StoreProvider(private val activity: KYCTier2Activity, private val which: Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when (which) {
            0 -> activity.viewModelStore
            1 -> activity.defaultViewModelCreationExtras
            2 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }

}
