/*
 * Two flags, allowed and required, parcelled as ints in that order; createFromParcel treats any
 * non-zero int as true.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class CancelMessage(val allowed: Boolean = false,
                         val required: Boolean = false) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelMessage> = object : Parcelable.Creator<CancelMessage> {
            override fun createFromParcel(input: Parcel): CancelMessage {
                return CancelMessage(input.readInt() != 0, input.readInt() != 0)
            }

            override fun newArray(size: Int): Array<CancelMessage?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Booleans go out as 1 or 0; swapping these two lines without changing createFromParcel
        // would swap the flags on read.
        out.writeInt(if (allowed) 1 else 0)
        out.writeInt(if (required) 1 else 0)
    }
}
