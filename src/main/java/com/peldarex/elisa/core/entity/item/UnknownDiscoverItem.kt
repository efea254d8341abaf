/*
 * A data class discover item for an unrecognized type, holding its type string and parcelling only
 * that value.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class UnknownDiscoverItem (var type: String) : DiscoverItem(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
    }

    companion object CREATOR : Parcelable.Creator<UnknownDiscoverItem> {
        override fun createFromParcel(parcel: Parcel): UnknownDiscoverItem {
            // Throws a NullPointerException if the parcel holds null where the type string was
            // expected.
            return UnknownDiscoverItem(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UnknownDiscoverItem?> {
            return arrayOfNulls(size)
        }
    }
}
