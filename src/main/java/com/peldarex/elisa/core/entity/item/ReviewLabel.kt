/*
 * Pairs a title with a cta text, both defaulting to empty, and parcels them as two strings.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class ReviewLabel(
    val title: String = "",
    val cta: String = ""
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ReviewLabel> {
        override fun createFromParcel(parcel: Parcel): ReviewLabel {
            // Arguments are evaluated left to right, so the first string read becomes the title
            // and the second the cta, matching writeToParcel.
            return ReviewLabel(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReviewLabel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(cta)
    }
}
