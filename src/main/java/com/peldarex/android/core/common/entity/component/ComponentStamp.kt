/*
 * Pairs a label with a style and converts them to and from a Parcel, writing the label first and
 * then the style's own data, which CREATOR reads back in that order.
 */
package com.peldarex.android.core.common.entity.component

import android.os.Parcel
import android.os.Parcelable

data class ComponentStamp(
    val label: String,
    val style: Style
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(label)
            style.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * Placeholder with an empty label and Style.NONE.
         */
        val NONE = ComponentStamp("", Style.NONE)

        @JvmField
        val CREATOR = object : Parcelable.Creator<ComponentStamp> {
            override fun createFromParcel(parcel: Parcel): ComponentStamp = with(parcel) {
                ComponentStamp(
                    readString()!!, Style.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ComponentStamp?> = arrayOfNulls(size)

        }
    }
}
