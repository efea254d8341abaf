/*
 * Describes one shipping service offered for a ShippingType: its name, id, logo asset ids,
 * supported weights, price and three UI state flags. Writing and reading walk the same ten fields
 * in the same order. The enum travels by its name, the nested ShippingPrice is written inline, and
 * each Boolean becomes an int.
 */
package com.peldarex.elisa.core.entity.shipping

import android.os.Parcel
import android.os.Parcelable
import shipping.ShippingType

data class ShippingServiceDetails(
    val supportedShipping: ShippingType,
    val name: String,
    val id: String,
    val logoAssetId: String,
    val disabledLogoAssetId: String,
    val supportedWeight: List<String>,
    val price: ShippingPrice,
    val isAvailable: Boolean,
    val isSelected: Boolean,
    val isLoadingPrice: Boolean
)
: Parcelable {
    /**
     * ShippingType.valueOf throws IllegalArgumentException if the parcelled name matches no
     * constant. Any nonzero int decodes as true, so the 1 or 0 written below round-trips.
     */
    private constructor(parcel: Parcel) : this(ShippingType.valueOf(parcel.readString()!!), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.createStringArrayList()!!, ShippingPrice.CREATOR.createFromParcel(parcel)!!, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0)

    override fun writeToParcel(out: Parcel, flags: Int) { out.writeString(supportedShipping.name); out.writeString(name); out.writeString(id); out.writeString(logoAssetId); out.writeString(disabledLogoAssetId); out.writeStringList(supportedWeight); price.writeToParcel(out, flags); out.writeInt(if (isAvailable) 1 else 0); out.writeInt(if (isSelected) 1 else 0); out.writeInt(if (isLoadingPrice) 1 else 0); }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingServiceDetails> = object : Parcelable.Creator<ShippingServiceDetails> {
            override fun createFromParcel(parcel: Parcel): ShippingServiceDetails = ShippingServiceDetails(parcel)
            override fun newArray(size: Int): Array<ShippingServiceDetails?> = arrayOfNulls(size)
        }
    }
}
