/*
 * A DiscoverItem that says whether a section indicator is shown, with its label and style, and
 * stores itself in a Parcel as an int flag, a string and an int style code.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class SectionIndicator(val display: Boolean = false, val label: String = "", val style: Style = Style.NONE)
    : DiscoverItem(), Parcelable {

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<SectionIndicator> = object : Parcelable.Creator<SectionIndicator> {

            override fun createFromParcel(parcel: Parcel): SectionIndicator {
                return SectionIndicator(
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        if (parcel.readInt() == 1) Style.Default else Style.NONE
                )
            }

            override fun newArray(size: Int): Array<SectionIndicator?> {
                return arrayOfNulls(size)
            }

        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The boolean is written as an int because Parcel is read back here with readInt, where
        // any nonzero value means true.
        dest.writeInt(if (display) { 1 } else { 0 })
        dest.writeString(label)
        dest.writeInt(if (style == Style.Default) 1 else 0)
    }

    sealed class Style {
        object Default : Style()
        object NONE : Style()
    }

}
