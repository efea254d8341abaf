/*
 * Describes a weight bracket: an id, editable min and max strings, a unit that defaults to kg, and
 * the shipping types that support it.
 */
package com.peldarex.elisa.listing.shipping

import E7.ShippingType
import G6.ParcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class ShippingWeight(
    val weightId: String = "",
    var min: String = "",
    var max: String = "",
    val unit: String = "kg",
    val supportedShippingTypes: List<ShippingType> = emptyList()
) : Parcelable {
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(weightId)
            writeString(min)
            writeString(max)
            writeString(unit)
            // The count goes first so a reader knows how many names follow. Two types are written
            // as 2 and then two name strings, and an empty list is written as just 0.
            writeInt(supportedShippingTypes.size)
            supportedShippingTypes.forEach { writeString(it.name) }
        }
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingWeight> = ParcelableCreator(13)
    }
}
