/*
 * Carries nullable collection and transaction flags plus a BigDecimal shipping price.
 */
package com.peldarex.android.core.network.entity

import java.math.BigDecimal

data class RemoteSellingOptions(
    val collection: Boolean?,
    val transaction: Boolean?,
    val shippingPrice: BigDecimal?
)
