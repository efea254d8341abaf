/*
 * Carries an optional CategoryPrice across an Android Parcel. A leading int flag marks whether a
 * price follows, so writeToParcel and createFromParcel must handle the flag before the nested
 * fields.
 */
package com.peldarex.android.core.common.entity.filter

import android.os.Parcel
import android.os.Parcelable

data class CategoryFilterDetails(

    var categoryPrice: CategoryPrice? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 0 means no price; flag 1 is followed by the nested CategoryPrice fields.
        if (categoryPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            categoryPrice!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CategoryFilterDetails> {
        override fun createFromParcel(parcel: Parcel): CategoryFilterDetails {
            return CategoryFilterDetails(parcel.run {
                // Any nonzero flag is read as "price present".
                when (readInt()) {
                    0 -> null
                    else -> CategoryPrice.CREATOR.createFromParcel(parcel)
                }
            })
        }

        override fun newArray(size: Int): Array<CategoryFilterDetails?> = arrayOfNulls(size)
    }
}
