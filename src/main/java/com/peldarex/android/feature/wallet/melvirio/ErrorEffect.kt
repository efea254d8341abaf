package com.peldarex.android.feature.wallet.melvirio

import com.peldarex.android.core.common.error.PeldarexError

/**
 * Errors for the deal summary to show through its error handlers.
 */
data class ErrorEffect(val errors: List<PeldarexError>)
