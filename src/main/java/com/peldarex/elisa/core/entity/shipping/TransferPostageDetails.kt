/*
 * Gathers a transfer's postage choice: shipping type, selected services, weight, large-parcel
 * flag, dimensions and an optional delivery-location flag. Each nested Parcelable is written
 * inline with its own writeToParcel and read back through its CREATOR, so no class names are
 * recorded. Any change to a nested type's field order breaks reading here.
 */
package com.peldarex.elisa.core.entity.shipping

import android.os.Parcel
import android.os.Parcelable
import shipping.ShippingType

data class TransferPostageDetails(
    var shippingType: ShippingType,
    val selectedServices: List<ShippingServiceDetails>,
    var weight: ShippingWeight,
    var isLargeParcel: Boolean,
    var dimensions: ParcelDimensions,
    var forceDeliveryLocationUpdate: Boolean?
)
: Parcelable {
    /**
     * Services come back as a count followed by that many entries. The optional flag reads as null
     * when the leading int is 0, and otherwise takes its value from the next int.
     */
    private constructor(parcel: Parcel) : this(ShippingType.valueOf(parcel.readString()!!), List(parcel.readInt()) { ShippingServiceDetails.CREATOR.createFromParcel(parcel)!! }, ShippingWeight.CREATOR.createFromParcel(parcel)!!, parcel.readInt() != 0, ParcelDimensions.CREATOR.createFromParcel(parcel)!!, if (parcel.readInt() == 0) null else parcel.readInt() != 0)

    // A nullable Boolean is written as a presence flag followed by its value when present
    override fun writeToParcel(out: Parcel, flags: Int) { out.writeString(shippingType.name); out.writeInt(selectedServices.size); selectedServices.forEach { it.writeToParcel(out, flags) }; weight.writeToParcel(out, flags); out.writeInt(if (isLargeParcel) 1 else 0); dimensions.writeToParcel(out, flags); forceDeliveryLocationUpdate.let { val notNull = it != null; out.writeInt(if (notNull) 1 else 0); if (notNull) out.writeInt(if (it!!) 1 else 0) }; }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransferPostageDetails> = object : Parcelable.Creator<TransferPostageDetails> {
            override fun createFromParcel(parcel: Parcel): TransferPostageDetails = TransferPostageDetails(parcel)
            override fun newArray(size: Int): Array<TransferPostageDetails?> = arrayOfNulls(size)
        }
    }
}
