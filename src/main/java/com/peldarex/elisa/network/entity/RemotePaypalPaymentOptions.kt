/*
 * Describes PayPal settings: an optional connected flag and optional lists of billing and shipping
 * addresses, all null by default.
 */
package com.peldarex.elisa.network.entity

data class RemotePaypalPaymentOptions(val connected: Boolean?                      = null,
                                      val billingAddress: List<RemoteBillingAddress>? = null,
                                      val shippingAddress: List<RemoteShippingAddress>? = null)
