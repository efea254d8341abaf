/*
 * A header component for a discover list that adds a subtitle and a surtitle to the component
 * title inherited from ComponentDiscoverItem. It is parcelled as those three strings in that
 * order.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class HeaderComponentDiscoverItem(override val componentTitle: String,
                                       val subtitle: String,
                                       val surtitle: String) : ComponentDiscoverItem(componentTitle), Parcelable {
    /**
     * Reads title, subtitle and surtitle in the order writeToParcel writes them. The !! would
     * throw on a null string, but writeToParcel only writes non-null properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(componentTitle)
        parcel.writeString(subtitle)
        parcel.writeString(surtitle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderComponentDiscoverItem> = object : Parcelable.Creator<HeaderComponentDiscoverItem> {
            override fun createFromParcel(parcel: Parcel): HeaderComponentDiscoverItem {
                return HeaderComponentDiscoverItem(parcel)
            }

            override fun newArray(size: Int): Array<HeaderComponentDiscoverItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
