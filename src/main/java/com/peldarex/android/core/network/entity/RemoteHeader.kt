/*
 * Holds nullable header strings and an optional list of RemotePremiumBadge values; any property
 * may be null.
 */
package com.peldarex.android.core.network.entity

import com.peldarex.android.core.network.entity.iap.RemotePremiumBadge

data class RemoteHeader(
    val title: String?,
    val subtitle: String?,
    val expiration: String?,
    val renewal: String?,
    val credits: String?,
    val availableBadges: List<RemotePremiumBadge>?
)
