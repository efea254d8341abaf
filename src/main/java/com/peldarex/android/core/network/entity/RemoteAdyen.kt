/*
 * Holds the merchant account, client key, raw JSON payment methods and amount; all fields are
 * nullable and have no defaults.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.JsonObject

data class RemoteAdyen(
    val merchantAccount: String?,
    val clientKey: String?,
    val adyenPaymentMethods: JsonObject?,
    val paymentAmount: RemotePaymentAmount?
)
