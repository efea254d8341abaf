/*
 * Holds an optional search term and an optional category, each with a flag for whether it was
 * suggested, and lets Android pass it between components through a Parcel. writeToParcel writes
 * the two strings and then the two flags, and Creator reads them back in exactly that order.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class SearchWithinCategory(
    val queryTerm: String?,
    val category: String?,
    val isTermSuggested: Boolean,
    val isCategorySuggested: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(queryTerm)
        dest.writeString(category)
        // Each flag is written as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt((if (isTermSuggested) 1 else 0))
        dest.writeInt((if (isCategorySuggested) 1 else 0))
    }

    class Creator : Parcelable.Creator<SearchWithinCategory> {
        override fun createFromParcel(parcel: Parcel): SearchWithinCategory {
            // Arguments are read positionally, so the order here must match writeToParcel's write
            // order.
            return SearchWithinCategory(
                parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SearchWithinCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchWithinCategory> = Creator()
    }
}
