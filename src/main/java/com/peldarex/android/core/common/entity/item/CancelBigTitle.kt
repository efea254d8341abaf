/*
 * A ZalreTraRow subtype that parcels only its text, so the Parcel holds nothing that marks the
 * subtype.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class CancelBigTitle(override val text: String) : ZalreTraRow(text) {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<CancelBigTitle> {
        override fun createFromParcel(parcel: Parcel): CancelBigTitle {
            // readString()!! throws if the parcel held null.
            return CancelBigTitle(parcel.readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<CancelBigTitle?>(size)
    }
}
