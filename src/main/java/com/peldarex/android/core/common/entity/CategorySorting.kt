/*
 * Parcels a category key, its default sort and the list of available sorts, writing and reading
 * the three fields in one matching order.
 */
package com.peldarex.android.core.common.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@SuppressLint("ParcelCreator")
@Keep
data class CategorySorting(
    val categoryKey: String = "",
    val defaultSort: String = "",
    val categorySortingList: List<String> = emptyList()
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(categoryKey)
        dest.writeString(defaultSort)
        dest.writeStringList(categorySortingList)
    }

    companion object CREATOR : Parcelable.Creator<CategorySorting> {
        /**
         * The two strings must be read before the list to match writeToParcel, and a null at any
         * position makes the !! throw.
         */
        override fun createFromParcel(source: Parcel) = CategorySorting(
            source.readString()!!,
            source.readString()!!,
            source.createStringArrayList()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<CategorySorting?>(size)

    }
}
