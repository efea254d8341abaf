/*
 * A Double amount and a currency string, both nullable, used as the deal card's price.
 */
package com.peldarex.android.core.network.entity.zalsaLor

data class RemoteZalsaLorPrice(
    val amount: Double? = null,
    val currency: String? = null
)
