/*
 * Parcelable holder for an Adyen merchant account, client key and an optional payment-methods
 * string.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AdyenPaymentMethod(
    val merchantAccount: String,
    val clientKey: String,
    val adyenPaymentMethods: String?
    ) : Parcelable {
}
