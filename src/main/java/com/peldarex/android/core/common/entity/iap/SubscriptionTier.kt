/*
 * Parcelable description of one subscription option, with fixed display parts plus mutable trial,
 * price and state fields; product ids join packageName and an id with a dot.
 */
package com.peldarex.android.core.common.entity.iap

import android.os.Parcelable
import android.text.TextUtils
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionTier(
    val packageName: String = "",
    val subscription: Subscription = Subscription(),
    val referenceSubscriptionId: String = "",
    val header: Header = Header(),
    val features: List<Feature> = listOf(),
    val marketingBadges: List<PremiumBadge> = listOf(),
    val footer: Footer = Footer(),
    var isFreeTrialEnabled: Boolean = false,
    var formattedPrice: String = "",
    var priceMicro: Long = -1,
    var state: SubscriptionState = SubscriptionState.NONE
) : Parcelable {

    /**
     * Recomputed on each access; packageName "a.b" with subscription id "m" gives "a.b.m".
     */
    val productId: String
        get() = "$packageName.${subscription.id}"
    val referenceProductId: String
        get() = "$packageName.${referenceSubscriptionId}"

    fun isValid(): Boolean {
        // Validity depends only on formattedPrice being non-empty; priceMicro and state are not
        // checked.
        return !TextUtils.isEmpty(formattedPrice)
    }
}
