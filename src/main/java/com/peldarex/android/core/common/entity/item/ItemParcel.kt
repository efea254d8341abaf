/*
 * Wraps an optional shipping price and parcels it behind an int presence flag, so a null price
 * survives the round trip.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class ItemParcel(val shippingPrice: Double? = 0.0) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemParcel> = object : Parcelable.Creator<ItemParcel> {
            // A flag of 0 gives null without reading further. Any other flag is followed by the
            // double, so 1 then 4.5 gives 4.5.
            override fun createFromParcel(source: Parcel): ItemParcel = ItemParcel(
                    shippingPrice = if(source.readInt() == 0) null else source.readDouble())

            override fun newArray(size: Int): Array<ItemParcel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (shippingPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(shippingPrice)
        }
    }
}
