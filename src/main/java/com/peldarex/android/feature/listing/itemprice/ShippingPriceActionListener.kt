package com.peldarex.android.feature.listing.itemprice

/** A parent fragment of the price screen that opens the shipping price helper on request. */
interface ShippingPriceActionListener {
    fun openShippingPriceHelper()
}
