/*
 * Groups four nullable summary lines (item, buyer protection, shipping and total), all using the
 * RemotePaymentSummaryDetail shape.
 */
package com.peldarex.elisa.network.entity

data class RemotePaymentSummary(val item: RemotePaymentSummaryDetail?,
                                val buyerProtection: RemotePaymentSummaryDetail?,
                                val shipping: RemotePaymentSummaryDetail?,
                                val total: RemotePaymentSummaryDetail?)
