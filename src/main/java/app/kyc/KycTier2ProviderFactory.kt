/*
 * Zero-argument lambda that returns the activity's default ViewModel provider factory, typed only
 * as Any?, when invoked.
 */
package app.kyc

import com.peldarex.android.feature.wallet.tier2.KYCTier2Activity
import kotlin.jvm.internal.Lambda

internal class KycTier2ProviderFactory(private val activity: KYCTier2Activity) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        return activity.defaultViewModelProviderFactory
    }
}
