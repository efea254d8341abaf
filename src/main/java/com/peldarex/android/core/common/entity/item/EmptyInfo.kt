/*
 * Wraps only an optional name of the other user as a Parcelable. writeToParcel writes that one
 * string, and the Creator reads it back into a new instance. Parcel's string methods carry a null
 * name through unchanged.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class EmptyInfo (
        val otherUserName: String? = null
) : Parcelable, SeenState, UserActivity {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(otherUserName)
    }

    class Creator : Parcelable.Creator<EmptyInfo> {
        override fun createFromParcel(parcel: Parcel): EmptyInfo {
            return EmptyInfo(parcel.readString())
        }

        override fun newArray(size: Int): Array<EmptyInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmptyInfo> = Creator()
    }
}
