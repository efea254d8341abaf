/*
 * Lets an optional CategoryPrice travel through an Android Parcel. The writer and the CREATOR
 * share one layout: an int presence flag, then the price's own fields only when that flag is 1.
 */
package com.peldarex.elisa.core.entity.filter

import android.os.Parcel
import android.os.Parcelable

data class CategoryFilterDetails(var categoryPrice: CategoryPrice? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategoryFilterDetails> {
            override fun createFromParcel(parcel: Parcel) = CategoryFilterDetails(
                    if (parcel.readInt() == 0) null else CategoryPrice.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<CategoryFilterDetails?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null price writes just the 0 flag, which createFromParcel maps back to a null
        // categoryPrice.
        categoryPrice?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }
}
