/*
 * Maps each transaction state to the exact string it is known by, and turns such a string back
 * into its state.
 */
package com.peldarex.android.core.common.entity.zalsaLor

enum class ZalsaLorTransactionState(val state: String) {
    PROCESSING("Processing"),
    COMPLETED("Completed"),
    INVALID("Invalid"),
    PAYMENT_DECLINED("PaymentDeclined"),
    PAYMENT_CANCELLED("PaymentCancelled"),
    PAYMENT_REFUNDED("PaymentRefunded"),
    REFUND_REQUESTED("RefundRequested"),
    NONE("");


    companion object {
        fun from(state: String?): ZalsaLorTransactionState {
            // Matching is exact and case-sensitive: from("Completed") gives COMPLETED, while
            // from("completed"), any unmatched string or null gives NONE.
            return entries.firstOrNull { it.state == state } ?: NONE
        }
    }
}
