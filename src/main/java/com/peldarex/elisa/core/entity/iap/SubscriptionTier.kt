/*
 * Describes one subscription offer: store IDs, paywall header, features, badges and footer, plus
 * mutable price, trial, skip and state fields. Product IDs are the package name and a subscription
 * ID joined by a dot.
 */
package com.peldarex.elisa.core.entity.iap

import android.os.Parcelable
import android.text.TextUtils
import kotlinx.parcelize.Parcelize

@Suppress("ComplexConstructor", "ArrayPrimaryConstructorField")
@Parcelize
data class SubscriptionTier(
    val packageName: String = "",
    val subscription: Subscription = Subscription(),
    val referenceSubscriptionId: String = "",
    val header: Header = Header(),
    val features: List<Feature> = emptyList(),
    val marketingBadges: List<PremiumBadge> = emptyList(),
    val footer: Footer = Footer(),
    val rewardedAd: Boolean = false,
    var showSkip: Boolean = false,
    var isFreeTrialEnabled: Boolean = false,
    var formattedPrice: String = "",
    var priceMicro: Long = -1,
    var state: SubscriptionState = SubscriptionState.NONE
) : Parcelable {

    /**
     * For example, packageName "com.app" and id "monthly" give "com.app.monthly". Empty parts
     * still leave the dot.
     */
    val productId get() = "$packageName.${subscription.id}"
    val referenceProductId get() = "$packageName.$referenceSubscriptionId"

    /**
     * Only a non-empty formattedPrice counts. priceMicro, which defaults to -1, is not checked.
     */
    fun isValid() = !TextUtils.isEmpty(formattedPrice)

}
