package app.listing.postage

import java.math.BigDecimal

/** The host of the shipping price sheet: it is handed the price the seller confirmed. */
interface ShippingPriceCallbacks {
    fun onShippingPriceSelected(price: BigDecimal)
}
