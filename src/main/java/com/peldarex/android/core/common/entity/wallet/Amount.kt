/*
 * Pairs an amount's text with the style used to show it.
 */
package com.peldarex.android.core.common.entity.wallet

data class Amount(
        val amount: String = "",
        val style: AmountStyle = AmountStyle.SOLID
)
