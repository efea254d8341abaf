/*
 * Wraps an optional CategoryPrice so it can travel in a Parcel or through Java serialization. In
 * the parcel, a presence flag comes first, followed by the nested price's own fields when the flag
 * is set. createFromParcel must read exactly what writeToParcel wrote, in the same order.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class CategoryFilterDetails(var categoryPrice: CategoryPrice? = null): Parcelable, Serializable {

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<CategoryFilterDetails> = object: Parcelable.Creator<CategoryFilterDetails> {

            override fun createFromParcel(source: Parcel): CategoryFilterDetails {
                return CategoryFilterDetails(
                        if (source.readInt() == 0) null else CategoryPrice.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<CategoryFilterDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val price = categoryPrice
        // A flag of 0 on its own marks a missing price, and 1 means a CategoryPrice follows.
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            price.writeToParcel(dest, flags)
        }
    }
}
