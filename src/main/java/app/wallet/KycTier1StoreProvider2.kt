/*
 * Returns the hosting activity's ViewModelStore when type is 0, and its default creation extras
 * for any other type.
 */
package app.wallet

import com.peldarex.android.feature.wallet.tier1.KYCTier1InputFragment

class KycTier1StoreProvider2(private val fragment: KYCTier1InputFragment, private val type: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (type) {
            0 -> return fragment.requireActivity().viewModelStore
            else -> return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }
}
