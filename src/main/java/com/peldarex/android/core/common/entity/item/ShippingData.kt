/*
 * Describes a shipment's status, its courier, a p2gReference and an optional link with its text,
 * and parcels all seven values as strings in declaration order. Only status, url and urlText have
 * defaults, so code that builds one must pass the courier fields and p2gReference.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class ShippingData(var status: ShippingStatus = ShippingStatus.UNKNOWN,
                        var courierIconId: String,
                        var courierName: String,
                        var courierId: String,
                        var p2gReference: String,
                        var url: String = "",
                        var urlText: String = ""

) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ShippingData> = object : Parcelable.Creator<ShippingData> {

            override fun createFromParcel(parcel: Parcel): ShippingData {
                return ShippingData(
                        status = ShippingStatus.valueOf(parcel.readString()!!),
                        courierIconId = parcel.readString()!!,
                        courierName = parcel.readString()!!,
                        courierId = parcel.readString()!!,
                        p2gReference = parcel.readString()!!,
                        url = parcel.readString()!!,
                        urlText = parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ShippingData?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The name string written here is what valueOf in the creator parses back.
        dest.writeString(status.name)
        dest.writeString(courierIconId)
        dest.writeString(courierName)
        dest.writeString(courierId)
        dest.writeString(p2gReference)
        dest.writeString(url)
        dest.writeString(urlText)
    }
}
