/*
 * Holds a category key with a maximum price so it can pass through a Parcel or Java serialization,
 * writing the key and then the price.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class CategoryPrice(var categoryKey: String = "", var maxPrice: Int = 0): Parcelable, Serializable {

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<CategoryPrice> = object: Parcelable.Creator<CategoryPrice> {

            override fun createFromParcel(source: Parcel): CategoryPrice {
                // Reads in the order writeToParcel writes, and a null key string comes back as an
                // empty key.
                return CategoryPrice(source.readString() ?: "", source.readInt())
            }

            override fun newArray(size: Int): Array<CategoryPrice?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(categoryKey)
        dest.writeInt(maxPrice)
    }
}
