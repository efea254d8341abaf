/*
 * Holds a category key and a maximum price, and flattens them into a Parcel as a string followed
 * by an int.
 */
package com.peldarex.android.core.common.entity.filter

import android.os.Parcel
import android.os.Parcelable

data class CategoryPrice(
    var categoryKey: String = "",
    var maxPrice: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(categoryKey)
        parcel.writeInt(maxPrice)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CategoryPrice> {
        /**
         * Fields are read in the order they were written. The !! throws if the string slot holds
         * null.
         */
        override fun createFromParcel(parcel: Parcel): CategoryPrice {
            return CategoryPrice(
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<CategoryPrice?> = arrayOfNulls(size)
    }
}
