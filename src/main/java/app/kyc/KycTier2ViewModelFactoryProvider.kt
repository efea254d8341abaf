/*
 * Zero-argument lambda returning the activity's default ViewModelProvider.Factory, typed as the
 * factory rather than Any?.
 */
package app.kyc

import androidx.lifecycle.ViewModelProvider
import com.peldarex.android.feature.wallet.tier2.KYCTier2Activity
import kotlin.jvm.internal.Lambda

internal class KycTier2ViewModelFactoryProvider(private val activity: KYCTier2Activity) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
