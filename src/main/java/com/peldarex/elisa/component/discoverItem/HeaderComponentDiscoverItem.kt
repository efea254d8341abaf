/*
 * Holds a header's title, subtitle and surtitle, with value equality, hashing, a readable toString
 * and a three-string Parcel format. The strings are written and read in one fixed order.
 */
package com.peldarex.elisa.component.discoverItem

import android.os.Parcel
import android.os.Parcelable

class HeaderComponentDiscoverItem(
    val componentTitle: String,
    val subtitle: String,
    val surtitle: String
) : ComponentDiscoverItem(componentTitle) {

    /**
     * Two headers are equal only when all three strings match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderComponentDiscoverItem) return false

        if (componentTitle != other.componentTitle) return false
        if (subtitle != other.subtitle) return false
        if (surtitle != other.surtitle) return false

        return true
    }

    /**
     * For the strings "a", "b" and "c", the hash is 97, then 31 * 97 + 98 = 3105, then 31 * 3105 +
     * 99 = 96354.
     */
    override fun hashCode(): Int {
        var result = componentTitle.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + surtitle.hashCode()
        return result
    }

    override fun toString(): String =
        "HeaderComponentDiscoverItem(componentTitle=$componentTitle, subtitle=$subtitle, surtitle=$surtitle)"

    override fun describeContents() = 0

    /**
     * Writes title, subtitle, surtitle in that order, and createFromParcel reads them
     * positionally.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(componentTitle)
            writeString(subtitle)
            writeString(surtitle)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderComponentDiscoverItem> = object : Parcelable.Creator<HeaderComponentDiscoverItem> {
            // Arguments are evaluated left to right, matching the write order. A null read throws
            // at the !!.
            override fun createFromParcel(parcel: Parcel) =
                HeaderComponentDiscoverItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<HeaderComponentDiscoverItem>(size)
        }
    }
}
