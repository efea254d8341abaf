/*
 * A single key and value pair with an id and a type string that can be written to and rebuilt from
 * a Parcel. The four strings are written and read in the same fixed order.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class SpecItem(
    val id: String = "",
    val key: String = "",
    val value: String = "",
    val type: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each string is written without a null flag. That works because every property is a non-null
     * String.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(key)
            writeString(value)
            writeString(type)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SpecItem> {
            // The reads follow the order of writeToParcel. A null string in the parcel makes !!
            // throw.
            override fun createFromParcel(parcel: Parcel) = SpecItem(
                id = parcel.readString()!!,
                key = parcel.readString()!!,
                value = parcel.readString()!!,
                type = parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<SpecItem>(size)
        }
    }
}
