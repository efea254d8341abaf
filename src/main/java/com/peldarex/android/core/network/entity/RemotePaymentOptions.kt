/*
 * Groups PayPal and Adyen settings, each null unless passed.
 */
package com.peldarex.android.core.network.entity

data class RemotePaymentOptions(
        val paypal: RemotePaypalPaymentOptions? = null,
        val adyen: RemoteAdyenSettings? = null)
