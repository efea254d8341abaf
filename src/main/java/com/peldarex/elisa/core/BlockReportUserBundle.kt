/*
 * Carries the data for a block-or-report action against another user (item, chat and user ids,
 * name, flags, type and tracking source) through a Parcel. The secondary constructor reads the
 * values in the same order that writeToParcel writes them.
 */
package com.peldarex.elisa.core

import android.os.Parcel
import android.os.Parcelable

import com.peldarex.elisa.core.entity.item.BlockReportType

data class BlockReportUserBundle(
    val itemId: String,
    val chatId: String,
    val otherUserId: String,
    val otherUserName: String,
    val enableReasonUnseriousOffer: Boolean,
    val blockReportType: BlockReportType,
    val trackingSource: String
) : Parcelable {

    /**
     * Any nonzero int reads back as true, and the enum is rebuilt from its name, so valueOf throws
     * IllegalArgumentException if the name is not a BlockReportType constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        BlockReportType.valueOf(parcel.readString()!!),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(chatId)
        parcel.writeString(otherUserId)
        parcel.writeString(otherUserName)
        parcel.writeInt(if (enableReasonUnseriousOffer) 1 else 0)
        parcel.writeString(blockReportType.name)
        parcel.writeString(trackingSource)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR produces the static CREATOR field that Android looks up when
     * unparceling.
     */
    companion object CREATOR : Parcelable.Creator<BlockReportUserBundle> {
        override fun createFromParcel(parcel: Parcel): BlockReportUserBundle {
            return BlockReportUserBundle(parcel)
        }

        override fun newArray(size: Int): Array<BlockReportUserBundle?> {
            return arrayOfNulls(size)
        }
    }
}
