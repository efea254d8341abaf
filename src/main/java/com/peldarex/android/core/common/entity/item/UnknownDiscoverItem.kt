package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

/**
 * Only typeName is written to and read back from the parcel.
 */
data class UnknownDiscoverItem(var typeName: String) : DiscoverItem(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(typeName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UnknownDiscoverItem> {
            override fun createFromParcel(parcel: Parcel): UnknownDiscoverItem {
                // The non-null assertion holds because typeName is never null when written.
                return UnknownDiscoverItem(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<UnknownDiscoverItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
