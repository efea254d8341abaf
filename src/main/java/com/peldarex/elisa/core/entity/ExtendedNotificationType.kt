package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import z5.ParcelCreator

/**
 * Enum which contains the types of extended notifications
 */
enum class ExtendedNotificationType(
    val type: String
) : Parcelable {
    ACTIONS("a"), BILLBOARD("bb"), ITEM_DETAIL("id"),
    ITEM_EDIT("ie"), USER_PROFILE("up"), URL("u"), UNDEFINED("");

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The constant name is written, not the type code. Renaming a constant therefore changes
        // what is parceled.
        out.writeString(name)
    }

    companion object {
        // shared creator, selected by type index
        @JvmField
        val CREATOR: Parcelable.Creator<ExtendedNotificationType> = ParcelCreator(11)
    }
}
