/*
 * Bundles four optional search-result strings as a Parcelable so they can travel in an Intent or
 * Bundle. writeToParcel writes them in declaration order and CREATOR reads them back by position
 * in that same order, so the two must change together.
 */
package com.peldarex.android.home.search_results.dto

import android.os.Parcel
import android.os.Parcelable

data class SearchResultsArgumentsDTO(
    val browseMode: String? = null,
    val searchTerm: String? = null,
    val filters: String? = null,
    val trackingSource: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResultsArgumentsDTO> = object : Parcelable.Creator<SearchResultsArgumentsDTO> {
            // The reads are positional, so swapping two readString calls would swap the matching
            // properties, and a null written out reads back as null.
            override fun createFromParcel(parcel: Parcel): SearchResultsArgumentsDTO =
                SearchResultsArgumentsDTO(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<SearchResultsArgumentsDTO?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(browseMode)
        dest.writeString(searchTerm)
        dest.writeString(filters)
        dest.writeString(trackingSource)

    }
}
