/*
 * Maps a delivery string to an OfferType.
 */
package com.peldarex.android.core.common.entity.item

/**
 * Delivery method of an item offer.
 */
enum class OfferType(private val type: String) {
    COLLECT("collect"),
    POSTAGE("postage");

    companion object {
        fun from(type: String?): OfferType {
            // Matching is exact and case-sensitive, so null or any unknown text falls back to
            // POSTAGE.
            return entries.firstOrNull { it.type == type } ?: POSTAGE
        }
    }
}
