/*
 * Pairs a ZalsaLorTransactionStatus with a ZalsaLorTransactionState, both defaulting to NONE when
 * not given.
 */
package com.peldarex.android.core.common.entity.zalsaLor

data class ZalsaLorTransactionResult(val status: ZalsaLorTransactionStatus = ZalsaLorTransactionStatus.NONE,
                                      val transactionStatus: ZalsaLorTransactionState = ZalsaLorTransactionState.NONE)
