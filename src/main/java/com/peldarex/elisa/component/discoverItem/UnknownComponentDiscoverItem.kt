/*
 * Keeps only a type string and passes an empty title to its base class. Only that string goes
 * through the Parcel, and createFromParcel reads it back.
 */
package com.peldarex.elisa.component.discoverItem

import android.os.Parcel
import android.os.Parcelable

class UnknownComponentDiscoverItem(val type: String) : ComponentDiscoverItem("") {

    override fun describeContents() = 0

    /**
     * The empty title is not written, because the constructor supplies it again on read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(type)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnknownComponentDiscoverItem> = object : Parcelable.Creator<UnknownComponentDiscoverItem> {
            override fun createFromParcel(parcel: Parcel) = UnknownComponentDiscoverItem(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<UnknownComponentDiscoverItem>(size)
        }
    }
}
