/*
 * Pairs a nullable integer amount with a nullable currency code.
 */
package com.peldarex.android.core.network.entity

data class RemotePaymentAmount(
        val value: Int?,
        val currency: String?)
