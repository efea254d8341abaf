/*
 * Keeps a parcel's length, width and height as text and writes them to a Parcel in that order,
 * which the private constructor reads back the same way.
 */
package com.peldarex.elisa.core.entity.shipping

import android.os.Parcel
import android.os.Parcelable

data class ParcelDimensions(
    val length: String,
    val width: String,
    val height: String
)
: Parcelable {
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(out: Parcel, flags: Int) { out.writeString(length); out.writeString(width); out.writeString(height); }

    override fun describeContents() = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * for it when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelDimensions> = object : Parcelable.Creator<ParcelDimensions> {
            override fun createFromParcel(parcel: Parcel): ParcelDimensions = ParcelDimensions(parcel)
            override fun newArray(size: Int): Array<ParcelDimensions?> = arrayOfNulls(size)
        }
    }
}
