/*
 * A country with an id, a name and a phone prefix that crosses parcels as three strings.
 * writeToParcel and CREATOR must keep the same order: id, name, phonePrefix.
 */
package com.peldarex.android.core.common.country

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelableCreator

class Country @JvmOverloads constructor(
    val id: String,
    val name: String,
    val phonePrefix: String = ""
) : Parcelable {
    /**
     * With the default empty prefix this gives "Name ()".
     */
    override fun toString(): String {
        return "$name ($phonePrefix)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(phonePrefix)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = ParcelableCreator { parcel ->
            Country(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }
    }
}
