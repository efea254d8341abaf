/*
 * Holds a shipping cost as amount, currency, label and preformatted text, and writes it to a
 * Parcel in a fixed order that its CREATOR reads back. The currency goes through Java
 * serialization rather than a primitive write. The no-argument constructor gives 0.0 in
 * Currencies.euro with empty strings, and DealCard uses it as its default shipping.
 */
package com.peldarex.elisa.core.entity.zalsaLor

import android.os.Parcel
import android.os.Parcelable

import java.util.Currency

import app.resources5.Currencies

data class DealCardShipping(
        val amount: Double,
        val currency: Currency,
        val label: String,
        val formattedText: String) : Parcelable {

    constructor() : this (0.0, Currencies.euro, "", "")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeSerializable(currency)
        parcel.writeString(label)
        parcel.writeString(formattedText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DealCardShipping> = object : Parcelable.Creator<DealCardShipping> {
            override fun createFromParcel(parcel: Parcel): DealCardShipping {
                val amount = parcel.readDouble()
                // The cast expects the serialized object to be a Currency; any other type throws
                // ClassCastException.
                val currency = parcel.readSerializable() as Currency
                val label = parcel.readString()!!
                val formattedText = parcel.readString()!!
                return DealCardShipping(amount, currency, label, formattedText)
            }

            override fun newArray(size: Int): Array<DealCardShipping?> {
                return arrayOfNulls(size)
            }
        }
    }
}
