/*
 * Describes a section indicator item that extends DiscoverItem: whether it displays, its label and
 * its style. It parcels these as an int flag, a string and an int style code. On reading, code 1
 * gives Highlighted and any other value gives NONE.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class SectionIndicator(
    val display: Boolean = false,
    val label: String = "",
    val style: Style = Style.NONE
) : DiscoverItem(), Parcelable {

    companion object CREATOR : Parcelable.Creator<SectionIndicator> {
        override fun createFromParcel(parcel: Parcel): SectionIndicator {
            return SectionIndicator(
                display = parcel.readInt() != 0,
                label = parcel.readString()!!,
                style = if (parcel.readInt() == 1) Style.Highlighted else Style.NONE
            )
        }

        override fun newArray(size: Int): Array<SectionIndicator?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (display) 1 else 0)
        parcel.writeString(label)
        // Any Style other than Highlighted is written as 0 and comes back as NONE.
        parcel.writeInt(if (style == Style.Highlighted) 1 else 0)
    }

    /**
     * Open, so further subclasses can be declared, but the parcel form keeps only Highlighted
     * versus NONE.
     */
    open class Style {
        object NONE : Style()
        object Highlighted : Style()
    }
}
