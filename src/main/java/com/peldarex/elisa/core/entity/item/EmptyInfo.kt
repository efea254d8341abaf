/*
 * Parcelable carrier of an optional other user's name, written and read back as a single nullable
 * string, so a null name stays null after a round trip.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class EmptyInfo (val otherUserName: String? = null) : Parcelable, SeenState, UserActivity {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<EmptyInfo> {
            override fun newArray(size: Int): Array<EmptyInfo?> = arrayOfNulls(size)
            override fun createFromParcel(source: Parcel): EmptyInfo = EmptyInfo(source.readString())
        }
    }
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(otherUserName)
        Unit
    }
}
