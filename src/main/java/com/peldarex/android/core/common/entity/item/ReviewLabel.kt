/*
 * Holds a title and a cta string and round-trips them through a Parcel as two strings, title
 * first.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class ReviewLabel(val title: String = "", val cta: String = "") : Parcelable {

    companion object {

        @JvmField val CREATOR : Parcelable.Creator<ReviewLabel> = object : Parcelable.Creator<ReviewLabel> {

            override fun createFromParcel(parcel: Parcel): ReviewLabel {
                return ReviewLabel(
                        title = parcel.readString()!!,
                        cta = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ReviewLabel?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(cta)
    }

}
