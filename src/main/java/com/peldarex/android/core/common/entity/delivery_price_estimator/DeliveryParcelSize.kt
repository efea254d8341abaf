/*
 * Parcels a parcel size's title, subtitle and price as three non-null strings, written and read in
 * the same order.
 */
package com.peldarex.android.core.common.entity.delivery_price_estimator

import android.os.Parcel
import android.os.Parcelable

data class DeliveryParcelSize (val title: String, val subtitle: String, val price: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(price)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeliveryParcelSize> {
            // Reads must follow the write order title, subtitle, price, and each is asserted
            // non-null.
            override fun createFromParcel(parcelIn: Parcel): DeliveryParcelSize {
                return DeliveryParcelSize(
                    parcelIn.readString()!!,
                    parcelIn.readString()!!,
                    parcelIn.readString()!!
                )
            }

            // Returns an array of the requested size filled with nulls, for the Parcelable
            // framework.
            override fun newArray(size: Int) = arrayOfNulls<DeliveryParcelSize>(size)
        }
    }
}
