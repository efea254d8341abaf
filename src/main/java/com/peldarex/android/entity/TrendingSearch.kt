/*
 * Holds a trending search query with an optional category and lets it travel through a Parcel:
 * writeToParcel writes both fields, and CREATOR rebuilds the object from them.
 */
package com.peldarex.android.entity

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.Category

data class TrendingSearch(val query: String,
                          val category: Category? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(query)
        parcel.writeParcelable(category, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TrendingSearch> {
        /**
         * Reads in the same order writeToParcel writes, query then category; a null query string
         * fails the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel): TrendingSearch = TrendingSearch(
                parcel.readString()!!,
                parcel.readParcelable(TrendingSearch::class.java.classLoader))
        override fun newArray(size: Int): Array<TrendingSearch?> = arrayOfNulls(size)
    }

}
