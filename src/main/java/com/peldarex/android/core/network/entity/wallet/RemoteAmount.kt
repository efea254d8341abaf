/*
 * Groups an exact decimal value with currency and style text.
 */
package com.peldarex.android.core.network.entity.wallet

import java.math.BigDecimal

data class RemoteAmount(
  val value: BigDecimal?,
  val currency: String?,
  val style: String?
)
