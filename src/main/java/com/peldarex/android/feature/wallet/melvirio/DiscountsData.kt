package com.peldarex.android.feature.wallet.melvirio

/**
 * One discount row of the deal summary: its id and the text shown for it.
 */
data class DiscountsData(val id: String, val value: String)
