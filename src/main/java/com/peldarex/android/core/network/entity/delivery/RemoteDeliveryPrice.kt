/*
 * Default, minimum and maximum delivery price as nullable BigDecimal values.
 */
package com.peldarex.android.core.network.entity.delivery

import java.math.BigDecimal

data class RemoteDeliveryPrice(
    val default: BigDecimal?,
    val minValue: BigDecimal?,
    val maxValue: BigDecimal?
)
