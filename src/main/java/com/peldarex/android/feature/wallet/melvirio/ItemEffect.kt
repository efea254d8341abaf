package com.peldarex.android.feature.wallet.melvirio

/**
 * Asks the deal summary to open the item of its actions bar.
 */
object ItemEffect
