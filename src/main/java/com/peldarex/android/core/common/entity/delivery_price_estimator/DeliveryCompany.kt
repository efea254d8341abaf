/*
 * Parcels a delivery company's logo, title, body and optional footer as four strings in
 * constructor order, and only the footer may be null.
 */
package com.peldarex.android.core.common.entity.delivery_price_estimator

import android.os.Parcel
import android.os.Parcelable

data class DeliveryCompany(val logo: String, val title: String, val body: String, val footer: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(logo)
        dest.writeString(title)
        dest.writeString(body)
        // writeString accepts null, so a missing footer comes back as null on read.
        dest.writeString(footer)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryCompany> {
            override fun createFromParcel(parcelIn: Parcel): DeliveryCompany {
                // The first three reads are asserted non-null, and the footer is passed through as
                // read.
                return DeliveryCompany(
                    parcelIn.readString()!!,
                    parcelIn.readString()!!,
                    parcelIn.readString()!!,
                    parcelIn.readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<DeliveryCompany>(size)
        }

        /**
         * EMPTY uses an empty footer rather than null.
         */
        val EMPTY = DeliveryCompany("", "", "", "")
    }
}
