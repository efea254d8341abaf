package com.peldarex.android.core.network.entity.business_badges

import com.peldarex.android.core.network.entity.RemoteIconAsset

/**
 * Remote business badge model
 * @property label Display label of the badge
 * @property icon Display icon of the badge
 */
data class RemoteBusinessBadge(
    val label: String?,
    val icon: RemoteIconAsset?,
    val article: String?
)
