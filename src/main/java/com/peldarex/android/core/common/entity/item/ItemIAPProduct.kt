/*
 * Pairs a product name with a Long duration and parcels them as a string followed by a long, which
 * CREATOR reads back in that order.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class ItemIAPProduct(val name: String, val duration: Long) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemIAPProduct> = object : Parcelable.Creator<ItemIAPProduct> {
            // The !! would fail only if the name slot read back as null, and writeToParcel never
            // writes one because name is non-null.
            override fun createFromParcel(source: Parcel): ItemIAPProduct = ItemIAPProduct(
                    name = source.readString()!!,
                    duration = source.readLong()
            )

            override fun newArray(size: Int): Array<ItemIAPProduct?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeLong(duration)
    }
}
