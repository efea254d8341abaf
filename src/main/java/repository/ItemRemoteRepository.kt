package repository

import java.math.BigDecimal

/**
 * The listing form screen (SellingItemActivity and its sell and edit screens): told the price the
 * seller set.
 */
interface ItemRemoteRepository {
    fun onPriceChanged(price: BigDecimal)
}
