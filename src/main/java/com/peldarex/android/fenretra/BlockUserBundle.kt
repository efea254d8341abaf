/*
 * Parcelable carrier for the block screen's inputs, written and read by hand. writeToParcel writes
 * five strings and then two ints. CREATOR.createFromParcel must read them back in exactly that
 * order, so adding or moving a field means changing both in step.
 */
package com.peldarex.android.fenretra

import android.os.Parcel
import android.os.Parcelable

data class BlockUserBundle(
    val itemId: String?,
    val chatId: String?,
    val otherUserId: String,
    val otherUserName: String,
    val trackingSource: String,
    val enableReasonUnseriousOffer: Boolean,
    val isNewApi: Boolean
) : Parcelable {

    /**
     * Returns 0 because the bundle holds only strings and flags and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(itemId)
        dest.writeString(chatId)
        dest.writeString(otherUserId)
        dest.writeString(otherUserName)
        dest.writeString(trackingSource)
        // Each Boolean is written as 1 or 0; the reader treats any non-zero int as true.
        dest.writeInt((if (enableReasonUnseriousOffer) 1 else 0))
        dest.writeInt((if (isNewApi) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlockUserBundle> = object : Parcelable.Creator<BlockUserBundle> {
            // The first two strings stay nullable. A null read for the other three becomes an
            // empty string through orEmpty, so the non-null properties always get a value.
            override fun createFromParcel(parcel: Parcel): BlockUserBundle = BlockUserBundle(
                parcel.readString(),
                parcel.readString(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readString().orEmpty(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            // Required by Parcelable.Creator for building typed arrays; it returns a null-filled
            // array of the requested size.
            override fun newArray(size: Int): Array<BlockUserBundle?> = arrayOfNulls(size)
        }
    }
}
