/*
 * Wraps saved payment methods under a single adyen entry, which is declared non-nullable.
 */
package com.peldarex.android.core.network.entity

data class RemoteSavedPaymentMethods(

    val adyen: RemoteAdyen
)
