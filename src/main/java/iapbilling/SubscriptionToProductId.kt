package iapbilling

import com.peldarex.android.core.common.entity.iap.SubscriptionTier
import io.reactivex.rxjava3.functions.Function

/**
 * A store subscription tier to the product id that billing knows it by.
 */
class SubscriptionToProductId private constructor() : Function<SubscriptionTier, String> {

    override fun apply(tier: SubscriptionTier): String = tier.productId

    companion object {
        @JvmField
        val INSTANCE = SubscriptionToProductId()
    }
}
