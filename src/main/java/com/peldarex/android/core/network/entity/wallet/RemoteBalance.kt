/*
 * Pairs a currency with payout and pending amounts kept as text.
 */
package com.peldarex.android.core.network.entity.wallet

data class RemoteBalance(
  val currency: String?,
  val payout: String?,
  val pending: String?
)
