package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class CancelBody(override val text: String) : ZalreTraRow(text) {

    override fun describeContents() = 0

    /**
     * Same one-string layout as ZalreTraRow; the subtype comes back only through this CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<CancelBody> {
        override fun createFromParcel(parcel: Parcel): CancelBody {
            return CancelBody(parcel.readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<CancelBody?>(size)
    }
}
