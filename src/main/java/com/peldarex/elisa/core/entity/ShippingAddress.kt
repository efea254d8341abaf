/*
 * Parcelable shipping address whose text fields may all be null; writeToParcel emits them in
 * declaration order, relying on Parcel.writeString accepting null.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import z5.IndexedParcelCreator

public data class ShippingAddress(
        val id: String?,
        val email: String?,
        val name: String?,
        val street: String?,
        val street2: String?,
        val city: String?,
        val postcode: String?,
        val countryCode: String?,
        val country: String?,
        val default: Boolean,
        val type: String?,
        val source: String?,
        val phoneCountryCode: String?,
        val phoneNumber: String?) : Parcelable {

    companion object {
        // Shared creator; the index selects the type it reads.
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingAddress> = IndexedParcelCreator(11)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(email)
        out.writeString(name)
        out.writeString(street)
        out.writeString(street2)
        out.writeString(city)
        out.writeString(postcode)
        out.writeString(countryCode)
        out.writeString(country)
        // The default flag sits between country and type as an int, 1 or 0, so moving this write
        // shifts every later field for whoever reads the parcel.
        out.writeInt(if (default) 1 else 0)
        out.writeString(type)
        out.writeString(source)
        out.writeString(phoneCountryCode)
        out.writeString(phoneNumber)
    }
}
