/*
 * Pairs a SavedSearch with a flag saying whether it exists, writing the flag as an int and then
 * the nested search inline.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class SavedSearchContainer(
        val exists: Boolean = false,
        val savedSearch: SavedSearch = SavedSearch()
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (exists) 1 else 0)
            savedSearch.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<SavedSearchContainer> {
            override fun createFromParcel(parcel: Parcel): SavedSearchContainer = with(parcel) {
                SavedSearchContainer(
                        exists = readInt() != 0,
                        savedSearch = SavedSearch.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<SavedSearchContainer>(size)
        }
    }
}
