/*
 * Bundles one subscription with a reference id, header, feature list, marketing badges, footer and
 * rewarded-ad flag.
 */
package com.peldarex.elisa.network.entity

import com.peldarex.android.core.network.entity.iap.RemotePremiumBadge

/**
 * Every property defaults to null, so a tier can be built with only the fields it has.
 */
data class RemoteSubscriptionTier(
    val subscription: RemoteSubscription? = null,
    val referenceSubscriptionId: String? = null,
    val header: RemoteHeader? = null,
    val features: List<RemoteFeature>? = null,
    val marketingBadges: List<RemotePremiumBadge>? = null,
    val footer: RemoteFooter? = null,
    val rewardedAd: Boolean? = null
)
