/*
 * Holds one company's id, name and url and writes them to a Parcel as three strings in that order.
 * CREATOR reads them back in the same order.
 */
package com.peldarex.android.adconsent.management

import android.os.Parcel
import android.os.Parcelable

data class AdConsentCompany(
    val id: String,
    val name: String,
    val url: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdConsentCompany> {
            // If any of the three strings comes back null, the non-null assertion throws instead
            // of building a company with a missing field.
            override fun createFromParcel(parcel: Parcel) =
                AdConsentCompany(id = parcel.readString()!!, name = parcel.readString()!!, url = parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<AdConsentCompany?>(size)
        }
    }
}
