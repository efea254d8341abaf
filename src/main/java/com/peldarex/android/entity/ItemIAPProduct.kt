/*
 * Pairs a product name with a Long duration and passes them through a Parcel, writing the name and
 * then the duration, the order Creator reads them back.
 */
package com.peldarex.android.entity

import android.os.Parcel
import android.os.Parcelable

data class ItemIAPProduct(val name: String, val duration: Long) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        out.writeString(name)
        out.writeLong(duration)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ItemIAPProduct> {
        override fun createFromParcel(parcel: Parcel): ItemIAPProduct {
            // A null name in the parcel throws at the !! check.
            return ItemIAPProduct(parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<ItemIAPProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemIAPProduct> = Creator()
    }
}
