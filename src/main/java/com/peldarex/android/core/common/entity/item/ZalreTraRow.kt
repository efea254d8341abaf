/*
 * Open base row with a single text value, and it parcels as one string.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

open class ZalreTraRow(open val text: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<ZalreTraRow> {
        override fun createFromParcel(parcel: Parcel): ZalreTraRow {
            // This always builds the base class, so a subtype written in the same layout reads
            // back as a plain ZalreTraRow here.
            return ZalreTraRow(parcel.readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<ZalreTraRow?>(size)
    }
}
