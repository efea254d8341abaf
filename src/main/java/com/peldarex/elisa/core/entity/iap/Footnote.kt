/*
 * Holds three strings and moves them through an Android Parcel, writing them in the order trial,
 * subscribe, cancel and reading them back in that same order through the CREATOR field.
 */
package com.peldarex.elisa.core.entity.iap

import android.os.Parcel
import android.os.Parcelable

data class Footnote(
    val trial: String = "",
    val subscribe: String = "",
    val cancel: String = "",
) : Parcelable {
    class Creator : Parcelable.Creator<Footnote> {
        override fun createFromParcel(parcel: Parcel): Footnote {
            // Argument order must match the write order in writeToParcel. The !! relies on all
            // three fields being non-null String, so none of them is ever written as a null
            // string.
            return Footnote(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Footnote?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Footnote> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.trial)
        parcel.writeString(this.subscribe)
        parcel.writeString(this.cancel)
    }
}
