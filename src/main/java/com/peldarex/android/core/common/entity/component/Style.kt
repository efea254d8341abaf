/*
 * Carries five text fields of a component's styling across Android parcels, writing and reading
 * them in one fixed order, while NONE supplies an all-empty value.
 */
package com.peldarex.android.core.common.entity.component

import android.os.Parcel
import android.os.Parcelable

data class Style(
    val note: String,
    val color: String,
    val backgroundColor: String,
    val size: String,
    val variant: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * This write order must match the constructor argument order in createFromParcel, because a
     * parcel holds values only by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(note)
        dest.writeString(color)
        dest.writeString(backgroundColor)
        dest.writeString(size)
        dest.writeString(variant)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Style> {
            override fun createFromParcel(parcelIn: Parcel): Style {
                // Each read is asserted non-null to fit the non-null properties.
                return Style(
                    parcelIn.readString()!!,
                    parcelIn.readString()!!,
                    parcelIn.readString()!!,
                    parcelIn.readString()!!,
                    parcelIn.readString()!!
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Style>(size)
        }

        val NONE: Style = Style("", "", "", "", "")
    }
}
