/*
 * Parcelable holder of three string ids that are empty by default. The fields are written and read
 * in one fixed order through writeToParcel and through the private constructor that CREATOR uses.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class Helpcenter(
        val myWalletCategoryId: String = "",
        val pendingBalanceArticleId: String = "",
        val voucherCategoryId: String = ""
) : Parcelable {
    /**
     * Each !! turns a null read into a NullPointerException, so every field must be written
     * non-null, which the non-null property types ensure.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(myWalletCategoryId)
        dest.writeString(pendingBalanceArticleId)
        dest.writeString(voucherCategoryId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Helpcenter> {
            override fun createFromParcel(parcel: Parcel) =
                    Helpcenter(parcel)

            override fun newArray(size: Int): Array<Helpcenter?> = arrayOfNulls(size)
        }
    }
}
