/*
 * Open parcelable holding a single text string, which CancelReason extends; text is open so
 * subclasses can override it.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

open class ZalreTraRow(open val text: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZalreTraRow> = object : Parcelable.Creator<ZalreTraRow> {
            override fun createFromParcel(input: Parcel): ZalreTraRow {
                // Reads the one string writeToParcel writes; the !! throws if that string is null.
                return ZalreTraRow(input.readString()!!)
            }

            override fun newArray(size: Int): Array<ZalreTraRow?> {
                return arrayOfNulls<ZalreTraRow>(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
    }

}
