/*
 * Holds connection and KYC state; all fields are nullable and default to null.
 */
package com.peldarex.android.core.network.entity

data class RemoteAdyenSettings(
    val connected: Boolean? = null,
    val kycRequired: List<Int>? = null,
    val kycTier: Int? = null,
    val kycVerificationPending: Boolean? = null
)
