package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

/**
 * The base gets an empty string; only typeName is parceled.
 */
class UnknownComponentDiscoverItem(val typeName: String) : ComponentDiscoverItem(""), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(typeName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UnknownComponentDiscoverItem> {
            override fun createFromParcel(parcel: Parcel): UnknownComponentDiscoverItem {
                // The non-null assertion holds because writeToParcel always writes the non-null
                // typeName.
                return UnknownComponentDiscoverItem(typeName = parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<UnknownComponentDiscoverItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
