/*
 * Pairs a category key with a maximum price and writes both into a Parcel, the string first and
 * then the int; createFromParcel must read them back in exactly that order, since no field tags
 * are stored.
 */
package com.peldarex.elisa.core.entity.filter

import android.os.Parcel
import android.os.Parcelable

data class CategoryPrice(var categoryKey: String = "", var maxPrice: Int = 0) : Parcelable {

    companion object CREATOR : Parcelable.Creator<CategoryPrice> {
        override fun createFromParcel(parcel: Parcel) = CategoryPrice(parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int): Array<CategoryPrice?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryKey)
        parcel.writeInt(maxPrice)
    }
}
