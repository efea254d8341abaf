/*
 * Parcels a category key with its filter strings, writing and reading both fields in one fixed
 * order.
 */
package com.peldarex.android.core.common.entity

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@SuppressLint("ParcelCreator")
@Keep
data class CategoryFilter(
    val categoryKey: String = "",
    val categoryFilters: List<String> = emptyList()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(categoryKey)
        dest.writeStringList(categoryFilters)
    }

    companion object CREATOR : Parcelable.Creator<CategoryFilter> {

        /**
         * Reads in write order: key first, then the list; the !! calls throw if the parcel holds
         * null at either position.
         */
        override fun createFromParcel(source: Parcel) = CategoryFilter(
            source.readString()!!,
            source.createStringArrayList()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<CategoryFilter?>(size)

    }
}
