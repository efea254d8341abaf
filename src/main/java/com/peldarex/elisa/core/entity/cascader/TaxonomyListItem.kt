/*
 * Models one selectable taxonomy entry with a display label, a value and an optional sub text, and
 * parcels it as three strings written and read in the same order.
 */
package com.peldarex.elisa.core.entity.cascader

import android.os.Parcel
import android.os.Parcelable

data class TaxonomyListItem(
    val label: String,
    val value: String,
    val subText: String = ""
) : Parcelable {

    companion object {
        /**
         * Placeholder whose three fields are empty strings. subText also defaults to empty, so
         * none of them is null when written.
         */
        val EMPTY = TaxonomyListItem("", "", "")

        @JvmField
        val CREATOR = object : Parcelable.Creator<TaxonomyListItem> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                TaxonomyListItem(
                    readString()!!, readString()!!, readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<TaxonomyListItem>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(label)
            writeString(value)
            writeString(subText)
        }
    }

    override fun describeContents() = 0
}
