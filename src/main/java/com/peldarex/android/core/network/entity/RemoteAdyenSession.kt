/*
 * Holds a payment session and its expiry, both as non-null strings with no parsing.
 */
package com.peldarex.android.core.network.entity

data class RemoteAdyenSession(
    val paymentSession: String,
    val expiresAt: String
)
