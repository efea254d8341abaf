/*
 * Nullable delivery entry fields: type, title, description, a RemoteIconAsset icon, a badge label,
 * a selected flag and a RemotePeldarexActionStack action.
 */
package com.peldarex.android.core.network.entity.delivery

import com.peldarex.android.core.network.entity.RemoteIconAsset
import com.peldarex.android.core.network.entity.RemotePeldarexActionStack

/**
 * No field has a default, so all seven must be passed, even when null.
 */
data class RemoteDeliveryItem(
    val type: String?,
    val title: String?,
    val description: String?,
    val icon: RemoteIconAsset?,
    val badgeLabel: String?,
    val selected: Boolean?,
    val ctaAction: RemotePeldarexActionStack?
)
