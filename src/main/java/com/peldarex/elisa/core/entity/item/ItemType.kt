/*
 * Maps item type strings to constants. fromValue returns the constant whose string matches exactly
 * and falls back to UNKNOWN, so "shop" gives SHOP and "banner" gives UNKNOWN.
 */
package com.peldarex.elisa.core.entity.item

enum class ItemType(val type: String) {
    ACTION_ITEM("action_item"),
    CAROUSEL("carousel"),
    COLLECTION("collection"),
    ITEM("item"),
    PRO_SELLER_ITEM("pro_seller_item"),
    SECTION_INDICATOR("section_indicator"),
    SHOP("shop"),
    UNKNOWN("");

    companion object {

        fun fromValue(value: String) = ItemType.values().firstOrNull { it.type == value }
                ?: ItemType.UNKNOWN
    }
}
