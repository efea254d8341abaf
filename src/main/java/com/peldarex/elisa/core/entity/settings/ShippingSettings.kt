/*
 * Holds shipping configuration as an immutable value that Android can pass between components by
 * flattening it into a Parcel. writeToParcel and the CREATOR's createFromParcel must handle the
 * six fields in the same order and with matching types, or the restored object gets shifted
 * values.
 */
package com.peldarex.elisa.core.entity.settings

import android.os.Parcel
import android.os.Parcelable

public data class ShippingSettings(
    val enabled: Boolean = false,
    val categoryIdsExcluded: List<String> = emptyList(),
    val prohibitedItemsArticleId: String = "",
    val sizeRestrictionArticleId: String = "",
    val collectionAddressCountries: List<String> = emptyList(),
    val deliveryAddressCountries: List<String> = emptyList(),
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (enabled) 1 else 0)
        parcel.writeStringList(categoryIdsExcluded)
        parcel.writeString(prohibitedItemsArticleId)
        parcel.writeString(sizeRestrictionArticleId)
        parcel.writeStringList(collectionAddressCountries)
        parcel.writeStringList(deliveryAddressCountries)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ShippingSettings> = object : Parcelable.Creator<ShippingSettings> {
            override fun createFromParcel(parcel: Parcel): ShippingSettings = ShippingSettings(
                enabled = parcel.readInt() != 0,
                categoryIdsExcluded = parcel.createStringArrayList()!!,
                prohibitedItemsArticleId = parcel.readString()!!,
                sizeRestrictionArticleId = parcel.readString()!!,
                collectionAddressCountries = parcel.createStringArrayList()!!,
                deliveryAddressCountries = parcel.createStringArrayList()!!
            )

            override fun newArray(size: Int): Array<ShippingSettings?> = arrayOfNulls(size)
        }
    }
}
