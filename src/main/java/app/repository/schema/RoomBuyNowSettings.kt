/*
 * Immutable buy-now settings: an enabled flag, articles and allowed delivery countries.
 */
package app.repository.schema

import com.peldarex.android.core.common.entity.buynow.BuyNowArticle

data class RoomBuyNowSettings(
    val id: Int,
    val enabled: Boolean,
    val articleIds: List<BuyNowArticle>,
    val deliveryAddressCountries: List<String>
)
