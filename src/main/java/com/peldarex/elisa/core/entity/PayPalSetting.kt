/*
 * Holds one named setting whose value may be absent, and sends it through a Parcel as the key and
 * then the value.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable

data class PayPalSetting(val key: String, val value: String?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayPalSetting> = object : Parcelable.Creator<PayPalSetting> {
            // The key must not be null or the !! throws, while a null value is kept as null.
            override fun createFromParcel(parcel: Parcel) = PayPalSetting(parcel.readString()!!, parcel.readString())

            override fun newArray(size: Int): Array<PayPalSetting?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(key)
            writeString(value)
        }
    }
}
