/*
 * A component discover item for an unrecognized type, which keeps the raw type string and parcels
 * only that string.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

/**
 * The superclass gets an empty string, which is not written to the parcel and is passed again as
 * empty on restore.
 */
class UnknownComponentDiscoverItem(val type: String) : ComponentDiscoverItem(""), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<UnknownComponentDiscoverItem> {
        override fun createFromParcel(parcel: Parcel): UnknownComponentDiscoverItem {
            return UnknownComponentDiscoverItem(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UnknownComponentDiscoverItem?> {
            return arrayOfNulls(size)
        }
    }
}
