/*
 * Rebuilds a HelpArticleWebViewData from a Parcel and makes arrays of it, as Parcelable.Creator
 * requires.
 */
package com.peldarex.android.core.common

import android.os.Parcel
import android.os.Parcelable

class HelpArticleWebViewDataCreator : Parcelable.Creator<HelpArticleWebViewData> {
    /**
     * Eleven values are read. Each !! throws if a required string came back null, and the int
     * becomes true for any value other than 0.
     */
    override fun createFromParcel(parcel: Parcel): HelpArticleWebViewData {
        // Reads in the order HelpArticleWebViewData.writeToParcel writes. The non-null strings
        // were written from non-null fields.
        return HelpArticleWebViewData(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
    }

    override fun newArray(size: Int): Array<HelpArticleWebViewData?> {
        // Every slot of the new array starts as null.
        return arrayOfNulls(size)
    }
}
