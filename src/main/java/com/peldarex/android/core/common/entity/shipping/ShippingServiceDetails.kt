/*
 * Holds one shipping service's display and pricing state and flattens it into an Android Parcel.
 * writeToParcel writes the fields in constructor order and writes the price through
 * ShippingPrice's own writer. Creator reads them back in exactly that order, so any field change
 * must be made on both sides.
 */
package com.peldarex.android.core.common.entity.shipping

import android.os.Parcel
import android.os.Parcelable

data class ShippingServiceDetails(
    var supportedShipping: TypeOfShipping = TypeOfShipping.UNKNOWN,
    var name: String = "",
    var id: String = "",
    var logoAssetId: String = "",
    var disabledLogoAssetId: String = "",
    var supportedWeight: MutableList<String> = mutableListOf(),
    var price: ShippingPrice = ShippingPrice(),
    var isAvailable: Boolean = true,
    var isSelected: Boolean = true,
    var isLoadingPrice: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum is stored by its name. On read, valueOf throws IllegalArgumentException if that
        // name is no longer a TypeOfShipping constant.
        dest.writeString(this.supportedShipping.name)
        dest.writeString(this.name)
        dest.writeString(this.id)
        dest.writeString(this.logoAssetId)
        dest.writeString(this.disabledLogoAssetId)
        dest.writeStringList(this.supportedWeight)
        this.price.writeToParcel(dest, flags)
        // Booleans are written as 1 or 0, and any non-zero int read back counts as true.
        dest.writeInt(if (this.isAvailable) 1 else 0)
        dest.writeInt(if (this.isSelected) 1 else 0)
        dest.writeInt(if (this.isLoadingPrice) 1 else 0)
    }

    class Creator : Parcelable.Creator<ShippingServiceDetails> {
        override fun createFromParcel(source: Parcel): ShippingServiceDetails {
            return ShippingServiceDetails(
                TypeOfShipping.valueOf(source.readString()!!),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.createStringArrayList()!!,
                ShippingPrice.CREATOR.createFromParcel(source),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ShippingServiceDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingServiceDetails> = Creator()
    }
}
