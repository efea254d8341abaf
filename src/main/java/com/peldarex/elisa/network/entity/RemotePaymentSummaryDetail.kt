/*
 * One summary line with amount text (default "0"), optional formatted text and a label; discount
 * nests another detail of the same type, so it can repeat.
 */
package com.peldarex.elisa.network.entity

data class RemotePaymentSummaryDetail(val amount: String = "0",
                                      val formattedAmount: String? = null,
                                      val label: String           = "",
                                      val discount: RemotePaymentSummaryDetail? = null)
