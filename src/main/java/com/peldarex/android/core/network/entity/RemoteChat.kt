/*
 * Carries one chat as a plain value: the item, both users, the ordered activity entries, and the
 * actions and cancellation currently allowed.
 */
package com.peldarex.android.core.network.entity

/**
 * Fields marked nullable may be null; all others are needed to build an instance.
 */
data class RemoteChat(
    val id: String,
    val myId: String,
    val myRole: String,
    val item: RemoteItemDetails,
    val me: RemoteUser,
    val otherParty: RemoteUser,
    val distance: Double,
    val distanceUnit: String,
    val dealState: String?,
    val respondToActivityId: String?,
    val relatedHelpCenterCategoryId: String?,
    val entries: List<RemoteItemActivity>,
    val floatingBottomSheet: RemoteFloatingBottomSheet,
    val allowedActivities: RemoteAllowedActivities,
    val allowedCancellationType: String?,
    val allowCancellationAfter: Long?,
    val shubiProps: Map<String, Any>?,
    val alert: RemoteActivityAlert?,
)
