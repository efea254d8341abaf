/*
 * RatingItem holds a rating, a message and the item and counterpart details around them, all
 * mutable with empty-string defaults; writeToParcel and Creator must keep one shared field order,
 * since a parcel carries no field names.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class RatingItem(
    var itemId: String = "",
    var itemTitle: String = "",
    var itemMediaUrl: String = "",
    var itemCategory: String = "",
    var itemUrl: String = "",
    var otherUserId: String = "",
    var otherUserName: String = "",
    var otherUserProfileImgUrl: String = "",
    var dialogId: String = "",
    var isUserBuyer: Boolean = false,
    var rating: Int = 0,
    var message: String = ""
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(itemId)
        writeString(itemTitle)
        writeString(itemMediaUrl)
        writeString(itemCategory)
        writeString(itemUrl)
        writeString(otherUserId)
        writeString(otherUserName)
        writeString(otherUserProfileImgUrl)
        writeString(dialogId)
        // Booleans go as ints, 1 for true and 0 for false; the reader treats any nonzero value as
        // true.
        writeInt((if (isUserBuyer) 1 else 0))
        writeInt(rating)
        writeString(message)
    }

    class Creator : Parcelable.Creator<RatingItem> {
        /**
         * Reads mirror the write order exactly; each !! throws NullPointerException if a string
         * slot holds null, which writeToParcel never produces from these non-null properties.
         */
        override fun createFromParcel(source: Parcel): RatingItem = RatingItem(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt(),
                source.readString()!!
        )

        override fun newArray(size: Int): Array<RatingItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingItem> = Creator()
    }
}
