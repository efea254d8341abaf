/*
 * Parcelable enum of item menu actions, each carrying the string key held in type.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class MenuOptionType(val type: String) : Parcelable {
    EDIT_ITEM("edit_item"),
    EDIT_ITEM_BLOCKED("edit_item_blocked"),
    PROMOTE_ITEM("promote_item"),
    RELIST_ITEM("relist_item"),
    REMOVE_ITEM("remove_item"),
    REMOVE_ITEM_DELIST("remove_item_delist"),
    REMOVE_ITEM_RATE("remove_item_rate"),
    REMOVE_ITEM_TXN_BLOCKED("remove_item_txn_blocked"),
    REMOVE_ITEM_WITH_OFFER("remove_item_with_offer"),
    REPORT_ITEM("report_item"),
    SHARE_ITEM("share_item"),
    /**
     * NONE carries an empty key, unlike every other entry.
     */
    NONE("");

    companion object
}
