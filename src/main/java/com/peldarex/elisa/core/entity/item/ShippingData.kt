/*
 * Holds an item's shipping status and courier details and writes them to a Parcel as seven
 * strings: the status name first, then the other fields in constructor order. Creator reads the
 * strings in that order and passes them to the constructor by position, so the write order, read
 * order and parameter order must stay aligned.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class ShippingData(
        var status: ShippingStatus = ShippingStatus.UNKNOWN,
        var courierIconId: String,
        var courierName: String,
        var courierId: String,
        var p2gReference: String,
        var url: String = "",
        var urlText: String = ""
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingData> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Storing the enum by name means valueOf on the way back throws if the name matches no
            // ShippingStatus constant.
            writeString(status.name)
            writeString(courierIconId)
            writeString(courierName)
            writeString(courierId)
            writeString(p2gReference)
            writeString(url)
            writeString(urlText)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ShippingData> {
        /**
         * Each read uses !!, so a null string in the parcel throws rather than producing a partial
         * object.
         */
        override fun createFromParcel(parcel: Parcel) = ShippingData(
                ShippingStatus.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ShippingData>(size)
    }
}
