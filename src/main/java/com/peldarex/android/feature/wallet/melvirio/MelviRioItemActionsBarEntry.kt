package com.peldarex.android.feature.wallet.melvirio

/**
 * The item actions bar of the deal summary: the item with its price label, the context's icon
 * (drawable id, 0 for none) and colour (colour resource id), title and whether it opens the item.
 */
data class MelviRioItemActionsBarEntry(
    val itemId: String,
    val item: OverlayItem,
    val price: String,
    val contextIcon: Int,
    val contextColor: Int,
    val title: String,
    val isClickable: Boolean,
    val isDiscountled: Boolean
)
