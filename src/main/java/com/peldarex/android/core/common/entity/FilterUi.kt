/*
 * A named filter with its values and display format that can be written to and read from a Parcel.
 * Fields go into the Parcel in the order name, values, format, and come back out in that order.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class FilterUi(val name: String = "", val value: List<String> = emptyList(),
                    val format: FilterFormatType = FilterFormatType.LIST) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeStringList(value)
        // Stores the enum constant name, not its type string, to match the valueOf read.
        parcel.writeString(format.name)
    }

    companion object CREATOR : Parcelable.Creator<FilterUi> {
        override fun createFromParcel(parcel: Parcel): FilterUi {
            // A null name or list throws on the !! operator, and an unknown format name makes
            // valueOf fail.
            return FilterUi(parcel.readString()!!,
                parcel.createStringArrayList()!!,
                FilterFormatType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<FilterUi?> {
            return arrayOfNulls(size)
        }
    }
}
