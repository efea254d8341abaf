/*
 * Collects the postage choices for a listing transfer: the shipping type, the selected services,
 * the weight, the large-parcel flag, the dimensions and an optional delivery-location flag. Nested
 * objects are written inline in field order, so the reading side must follow the same sequence.
 */
package com.peldarex.elisa.listing.shipping

import E7.ShippingType
import G6.ParcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class TransferPostageDetails(
    var shippingType: ShippingType,
    val selectedServices: List<ShippingServiceDetails>,
    var weight: ShippingWeight,
    var isLargeParcel: Boolean,
    var dimensions: ParcelDimensions,
    var forceDeliveryLocationUpdate: Boolean?
) : Parcelable {
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(shippingType.name)
            // The list size comes before the services so that the reader can loop that many times
            // over the inline service records.
            writeInt(selectedServices.size)
            selectedServices.forEach { service ->
                service.writeToParcel(this, flags)
            }
            weight.writeToParcel(this, flags)
            writeInt(if (isLargeParcel) 1 else 0)
            dimensions.writeToParcel(this, flags)
            // The mutable property is copied to a local so the null check can smart-cast it.
            val forceUpdate = forceDeliveryLocationUpdate
            // The nullable Boolean is written as a presence flag and then its value: null gives 0,
            // false gives 1, 0, and true gives 1, 1.
            if (forceUpdate == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (forceUpdate) 1 else 0)
            }
        }
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferPostageDetails> = ParcelableCreator(14)
    }
}
