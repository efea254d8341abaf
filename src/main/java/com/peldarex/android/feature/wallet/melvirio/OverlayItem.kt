package com.peldarex.android.feature.wallet.melvirio

import com.peldarex.android.core.common.entity.item.Chat

/**
 * The deal's item as the item actions bar shows it. The deal summary carries no discount for its
 * item, so discount and discountPrice stay null unless a caller sets them.
 */
data class OverlayItem(
    val id: String,
    val title: String,
    val price: Price,
    val discount: Discount? = null,
    val discountPrice: Discount? = null
) {

  constructor(item: Chat.ItemDetails) : this(item.id, item.title, Price(item.price.formattedAmount))

  data class Price(val priceFormatted: String)

  data class Discount(val id: String, val value: String, val discountLegalText: String? = null)
}
