/*
 * Bundles a string resource id with the buyer name and the item and shipping price texts.
 */
package com.peldarex.android.core.common.entity.zalsaLor

import androidx.annotation.StringRes

data class ZalsaLorDescription(
    @StringRes val stringId: Int,
    val buyerName: String,
    val formattedItemPrice: String,
    val formattedShippingPrice: String
)
