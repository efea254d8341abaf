/*
 * Holds a country's id, display name and phone prefix as read-only strings and makes it Parcelable
 * so Android can pass it between components; writeToParcel and CREATOR must keep the same field
 * order.
 */
package com.peldarex.elisa.core.country

import android.os.Parcel
import android.os.Parcelable

class Country : Parcelable {

    constructor(id: String, name: String, phonePrefix: String) {
        this.id = id
        this.name = name
        this.phonePrefix = phonePrefix
    }

    /**
     * The two-argument form stores an empty phone prefix, so toString then yields the name
     * followed by "()".
     */
    constructor(id: String, name: String) : this(id, name, "")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(phonePrefix)
    }

    override fun toString(): String {
        return "$name ($phonePrefix)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Country> = object : Parcelable.Creator<Country> {
            // The !! throws NullPointerException if any of the three string slots holds null.
            override fun createFromParcel(parcel: Parcel): Country =
                Country(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
        }
    }


    val id: String
    val name: String
    val phonePrefix: String
}
