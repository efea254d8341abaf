/*
 * Maps item type strings to enum constants.
 */
package com.peldarex.android.core.common.entity.item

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
        /**
         * Scans constants in declaration order with exact, case-sensitive matching, so "Item" or
         * an unlisted string falls through to UNKNOWN.
         */
        fun fromValue(value: String): ItemType {
            for (e in values()) {
                if (e.type == value) {
                    return e
                }
            }

            return UNKNOWN
        }
    }
}
