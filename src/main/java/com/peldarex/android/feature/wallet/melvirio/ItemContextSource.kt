package com.peldarex.android.feature.wallet.melvirio

/**
 * Where the deal's item stands for the seller, which sets the deal summary's item actions bar: a
 * new sale waiting to ship, an item still for sale, a completed sale, or a buyer's deal.
 */
enum class ItemContextSource {
  PENDING,
  SELLING,
  SELLING_CLOSED,
  BUYING
}
