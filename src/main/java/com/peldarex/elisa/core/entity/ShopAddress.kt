/*
 * Parcelable street address with a map position, written as four strings and then latitude and
 * longitude as doubles, in that order.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import z5.IndexedParcelCreator

public data class ShopAddress(
        val street: String,
        val postCode: String,
        val city: String,
        val country: String,
        val locationLatitude: Double,
        val locationLongitude: Double) : Parcelable {

    companion object {
        // Shared creator; the index selects the type it reads.
        @JvmField
        val CREATOR: Parcelable.Creator<ShopAddress> = IndexedParcelCreator(14)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(street)
        out.writeString(postCode)
        out.writeString(city)
        out.writeString(country)
        // Latitude is written before longitude; swapping these two writes would swap the
        // coordinates for any reader of the parcel.
        out.writeDouble(locationLatitude)
        out.writeDouble(locationLongitude)
    }
}
