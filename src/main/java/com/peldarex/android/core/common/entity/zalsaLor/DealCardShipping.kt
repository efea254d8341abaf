/*
 * Holds a shipping amount, its currency and two display texts, and parcels them so they can travel
 * inline inside a DealCard parcel. The Currency goes through Java serialization because
 * java.util.Currency is Serializable but not Parcelable. createFromParcel reads the four fields
 * back in exactly the order writeToParcel writes them.
 */
package com.peldarex.android.core.common.entity.zalsaLor

import app.resources5.Currencies

import android.os.Parcel
import android.os.Parcelable

import java.util.Currency

data class DealCardShipping(val amount: Double = 0.0,
                            val currency: Currency = Currencies.euro,
                            val label: String = "",
                            val formattedText: String = ""): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(amount)
        dest.writeSerializable(currency)
        dest.writeString(label)
        dest.writeString(formattedText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DealCardShipping> = object : Parcelable.Creator<DealCardShipping> {

            override fun createFromParcel(parcel: Parcel): DealCardShipping = DealCardShipping(
                    parcel.readDouble(),
                    parcel.readSerializable() as Currency,
                    parcel.readString()!!,
                    parcel.readString()!!)

            override fun newArray(size: Int): Array<DealCardShipping?> = arrayOfNulls(size)
        }
    }
}
