/*
 * Maps each item kind to the lowercase string key held in type.
 */
package com.peldarex.android.entity

enum class ItemType(val type: String) {
    SHOP_WINDOW("shop_window"),
    ITEM("item"),
    SELECTION("selection"),
    ACTION_ITEM("action_item"),
    OTHER("other")
}
