/*
 * Pairs a numeric amount and currency with a preformatted display string, all required.
 */
package com.peldarex.elisa.network.entity

data class RemoteItemPriceDetails(val amount: Double,
                                  val currency: String,
                                  val formattedAmount: String)
