/*
 * Pairs a stamp label with its Style and writes it to a Parcel as the label string followed by the
 * Style's own fields.
 */
package com.peldarex.elisa.core.entity.component

import android.os.Parcel
import android.os.Parcelable

data class ComponentStamp(
    val label: String,
    val style: Style
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ComponentStamp> = object : Parcelable.Creator<ComponentStamp> {
            override fun createFromParcel(parcel: Parcel) = ComponentStamp(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ComponentStamp>(size)
        }

        @JvmField val EMPTY = ComponentStamp("", Style.EMPTY)
    }

    /**
     * The label must be read before Style.CREATOR runs, so that each value is taken from the
     * position where it was written.
     */
    private constructor(parcel: Parcel) : this(
            label = parcel.readString()!!,
            style = Style.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(label)
        style.writeToParcel(out, flags)
    }

    override fun describeContents() = 0
}
