/*
 * Holds one delivery choice with its texts, icon, badge, selected flag, per-item delivery options
 * and an action stack, all nullable.
 */
package com.peldarex.android.core.network.entity.delivery

import com.peldarex.android.core.network.entity.RemotePeldarexActionStack

data class RemoteDeliveryOption(
    val title: String?,
    val description: String?,
    val iconId: String?,
    val details: List<RemoteItemDeliveryOption>?,
    val badgeLabel: String?,
    val selected: Boolean?,
    val ctaAction: RemotePeldarexActionStack?
)
