/*
 * Keeps five presentation strings (note, color, backgroundColor, size and variant) and sends them
 * through a Parcel as five consecutive strings.
 */
package com.peldarex.elisa.core.entity.component

import android.os.Parcel
import android.os.Parcelable

data class Style(
    val note: String,
    val color: String,
    val backgroundColor: String,
    val size: String,
    val variant: String
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Style> = object : Parcelable.Creator<Style> {
            override fun createFromParcel(parcel: Parcel) = Style(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Style>(size)
        }

        /**
         * EMPTY sets every field to an empty string, and ComponentStamp.EMPTY and
         * ComponentCta.EMPTY both reuse it.
         */
        @JvmField val EMPTY = Style("", "", "", "", "")
    }

    /**
     * The reads follow the write order exactly. All five fields are non-null, so !! only fails if
     * a null string is found in the Parcel.
     */
    private constructor(parcel: Parcel) : this(
            note = parcel.readString()!!,
            color = parcel.readString()!!,
            backgroundColor = parcel.readString()!!,
            size = parcel.readString()!!,
            variant = parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(note)
        out.writeString(color)
        out.writeString(backgroundColor)
        out.writeString(size)
        out.writeString(variant)
    }

    override fun describeContents() = 0
}
