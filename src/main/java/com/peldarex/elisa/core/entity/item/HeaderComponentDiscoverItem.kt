/*
 * A discover header item with a title, subtitle and surtitle, whose title is also passed up to
 * ComponentDiscoverItem. It is copied through a Parcel as three strings in that order.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class HeaderComponentDiscoverItem(override val componentTitle: String, val subtitle:String, val surtitle: String)
    : ComponentDiscoverItem(componentTitle), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(componentTitle)
        dest.writeString(this.subtitle)
        dest.writeString(this.surtitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderComponentDiscoverItem> = object : Parcelable.Creator<HeaderComponentDiscoverItem> {
            override fun createFromParcel(`in`: Parcel): HeaderComponentDiscoverItem {
                // The three reads follow the write order of title, subtitle, then surtitle. The
                // non-null assertions hold for data written by writeToParcel, because all three
                // properties are non-nullable.
                return HeaderComponentDiscoverItem(`in`.readString()!!, `in`.readString()!!, `in`.readString()!!)
            }

            override fun newArray(size: Int): Array<HeaderComponentDiscoverItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
