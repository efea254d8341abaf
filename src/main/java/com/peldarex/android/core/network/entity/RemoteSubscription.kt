/*
 * Nullable subscription fields: id, expiry as a Long, trial flag, type and theme.
 */
package com.peldarex.android.core.network.entity

data class RemoteSubscription(
    val id : String?,
    val expiresAt : Long?,
    val trialAvailable : Boolean?,
    val type: String?,
    val theme: String?
)
