/*
 * Hands back the activity's default ViewModelProvider.Factory, read fresh from the activity each
 * time it is invoked.
 */
package app.wallet

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.wallet.tier1.KYCTier1Activity

class KycTier1ViewModelFactory(
    private val activity: KYCTier1Activity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
