/*
 * Returns the hosting activity's default ViewModel factory, so the view model is shared at
 * activity scope.
 */
package app.wallet

import com.peldarex.android.feature.wallet.tier1.KYCTier1InputFragment

class KycTier1FactoryProvider(private val fragment: KYCTier1InputFragment) : () -> Any? {

    override fun invoke(): Any? {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
