/*
 * Lists menu actions, each tied to a string code, and parcels each constant by its name. The from
 * function maps a code to its constant and falls back to NONE. Creator rebuilds a constant from
 * the parcelled name.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

enum class MenuOptionType(val type: String) : Parcelable {
    EDIT_ITEM(type = "edit_item"),
    EDIT_ITEM_BLOCKED(type = "edit_item_blocked"),
    PROMOTE_ITEM(type = "promote_item"),
    RELIST_ITEM(type = "relist_item"),
    REMOVE_ITEM(type = "remove_item"),
    REMOVE_ITEM_DELIST(type = "remove_item_delist"),
    REMOVE_ITEM_RATE(type = "remove_item_rate"),
    REMOVE_ITEM_TXN_BLOCKED(type = "remove_item_txn_blocked"),
    REMOVE_ITEM_WITH_OFFER(type = "remove_item_with_offer"),
    REPORT_ITEM(type = "report_item"),
    SHARE_ITEM(type = "share_item"),
    NONE(type = "");

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The parcel carries the constant name, not type, so Creator must look it up by name.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenuOptionType> = Creator()

        fun from(type: String?): MenuOptionType {
            // For example, from("share_item") gives SHARE_ITEM, while null or an unknown code such
            // as "x" gives NONE.
            return entries.firstOrNull { it.type == type } ?: NONE
        }
    }

    class Creator : Parcelable.Creator<MenuOptionType> {
        override fun newArray(size: Int): Array<MenuOptionType?> = arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel): MenuOptionType {
            // Unlike from, valueOf throws IllegalArgumentException for a name that matches no
            // constant.
            return valueOf(parcel.readString()!!)
        }
    }
}
