package com.peldarex.android.feature.wallet.melvirio

import com.peldarex.android.core.common.deal.DealState
import com.peldarex.android.core.common.entity.wallet.MelviRio

/**
 * The deal's item with its context for the item actions bar of the deal summary.
 */
data class ItemDetailsOverlay(val item: OverlayItem, val contextSource: ItemContextSource) {

  /**
   * A seller's deal waiting for shipping is a new sale, a sold item a completed sale, and any
   * other seller's item is still for sale; a buyer's deal has no seller context.
   */
  constructor(melviRio: MelviRio) : this(OverlayItem(melviRio.item), when {
    !melviRio.isUserSeller -> ItemContextSource.BUYING
    melviRio.dealState == DealState.PENDING_SHIPPING -> ItemContextSource.PENDING
    melviRio.item.isSold -> ItemContextSource.SELLING_CLOSED
    else -> ItemContextSource.SELLING
  })
}
