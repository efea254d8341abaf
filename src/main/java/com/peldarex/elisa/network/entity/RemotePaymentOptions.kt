/*
 * Groups optional PayPal and Adyen settings, each null unless supplied.
 */
package com.peldarex.elisa.network.entity

data class RemotePaymentOptions(val paypal: RemotePaypalPaymentOptions? = null,
                                val adyen : RemoteAdyenSettings?         = null)
