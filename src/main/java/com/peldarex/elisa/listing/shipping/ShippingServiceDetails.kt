/*
 * Describes one shipping service: its supported type, identity, logo asset ids, supported weights,
 * price and three UI state flags. writeToParcel flattens all of these in declaration order, with
 * the nested price written inline.
 */
package com.peldarex.elisa.listing.shipping

import E7.ShippingType
import G6.ParcelableCreator
import android.os.Parcel
import android.os.Parcelable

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
) : Parcelable {
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // The enum is stored by its constant name rather than its ordinal, so renaming a
            // ShippingType constant changes what is written.
            writeString(supportedShipping.name)
            writeString(name)
            writeString(id)
            writeString(logoAssetId)
            writeString(disabledLogoAssetId)
            // writeStringList writes the element count followed by each string.
            writeStringList(supportedWeight)
            // The price's currency and amount are written inline here, with no class marker.
            price.writeToParcel(this, flags)
            // Each of the three flags is stored as 1 or 0; for example, available but not selected
            // or loading gives 1, 0, 0.
            writeInt(if (isAvailable) 1 else 0)
            writeInt(if (isSelected) 1 else 0)
            writeInt(if (isLoadingPrice) 1 else 0)
        }
    }
    
    override fun describeContents(): Int = 0
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingServiceDetails> = ParcelableCreator(12)
    }
}
