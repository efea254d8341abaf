package com.peldarex.android.feature.listing.itemprice

/**
 * What the current listing flow does, as the price step reads it: turning an item into a buy-now
 * listing, or listing it with doorstep shipping.
 */
enum class Category {
    CHANGE_TO_BUY_NOW,
    SHIPPING_DOORSTEP,
}
