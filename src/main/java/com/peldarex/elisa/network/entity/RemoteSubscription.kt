/*
 * Describes one subscription by id, expiry as a Long, trial availability, type and theme, all
 * nullable.
 */
package com.peldarex.elisa.network.entity

data class RemoteSubscription(
    val id: String?,
    val expiresAt: Long?,
    val trialAvailable: Boolean?,
    val type: String?,
    val theme: String?
)
