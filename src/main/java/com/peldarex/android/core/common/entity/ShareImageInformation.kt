/*
 * Carries item, chat, activity and user ids plus three flags through an Android Parcel.
 * writeToParcel writes the four strings and then the three flags, and Creator reads them back in
 * that same order. Because every field is non-null, the ids always cross as real strings;
 * ownUserId defaults to "" rather than null when omitted.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class ShareImageInformation(
    val itemId: String,
    val chatId: String,
    val respondToActivityId: String,
    val ownUserId: String = "",
    val isPrivateMessage: Boolean,
    val isProofOfPostage: Boolean,
    val isNewApi: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemId)
        dest.writeString(chatId)
        dest.writeString(respondToActivityId)
        // ownUserId is always written, so an omitted owner arrives on the other side as "" and not
        // as a missing value.
        dest.writeString(ownUserId)
        dest.writeInt((if (isPrivateMessage) 1 else 0))
        dest.writeInt((if (isProofOfPostage) 1 else 0))
        dest.writeInt((if (isNewApi) 1 else 0))
    }

    class Creator : Parcelable.Creator<ShareImageInformation> {
        override fun createFromParcel(parcel: Parcel): ShareImageInformation {
            // Each readString is asserted non-null with !!, so a parcel holding a null string in
            // one of these four slots throws NullPointerException.
            return ShareImageInformation(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ShareImageInformation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareImageInformation> = Creator()
    }
}
