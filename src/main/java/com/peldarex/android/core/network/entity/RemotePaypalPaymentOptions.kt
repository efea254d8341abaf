/*
 * Carries PayPal connection state and optional billing and shipping address lists, all defaulting
 * to null.
 */
package com.peldarex.android.core.network.entity

data class RemotePaypalPaymentOptions(
        val connected: Boolean? = null,
        val billingAddress: List<RemoteBillingAddress>? = null,
        val shippingAddress: List<RemoteShippingAddress>? = null)
