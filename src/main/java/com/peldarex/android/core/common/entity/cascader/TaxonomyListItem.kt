/*
 * A label, value and optional subText triple, written to and read from a Parcel as three strings
 * in a fixed order.
 */
package com.peldarex.android.core.common.entity.cascader

import android.os.Parcel
import android.os.Parcelable

data class TaxonomyListItem (
        val label: String,
        val value: String,
        val subText: String = "") : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeString(value)
        // subText defaults to an empty string rather than null, so for instances built with the
        // default the reader's third !! still gets a value.
        dest.writeString(subText)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<TaxonomyListItem> = object : Parcelable.Creator<TaxonomyListItem> {

            override fun createFromParcel(p: Parcel) : TaxonomyListItem {
                return TaxonomyListItem(
                        p.readString()!!,
                        p.readString()!!,
                        p.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TaxonomyListItem?> {
                return Array(size, {
                    null
                })
            }

        }

        val EMPTY : TaxonomyListItem = TaxonomyListItem("", "", "")
    }

}
