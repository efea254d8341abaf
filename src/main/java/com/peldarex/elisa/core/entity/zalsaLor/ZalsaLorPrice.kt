/*
 * Holds a price as amount, currency and preformatted text. It is written to a Parcel as amount,
 * currency, then text, and its CREATOR reads it back in that same order. The no-argument
 * constructor gives 0.0 in Currencies.euro with an empty string, and DealCard uses it as its
 * default price.
 */
package com.peldarex.elisa.core.entity.zalsaLor

import android.os.Parcel
import android.os.Parcelable

import java.util.Currency

import app.resources5.Currencies

data class ZalsaLorPrice(
        val amount: Double,
        val currency: Currency,
        val formattedPrice: String) : Parcelable {

    constructor() : this(0.0, Currencies.euro, "")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeSerializable(currency)
        parcel.writeString(formattedPrice)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZalsaLorPrice> = object : Parcelable.Creator<ZalsaLorPrice> {
            override fun createFromParcel(parcel: Parcel): ZalsaLorPrice {
                val amount = parcel.readDouble()
                val currency = parcel.readSerializable() as Currency
                // A null string in the parcel makes the !! throw NullPointerException instead of
                // yielding a price.
                val formattedPrice = parcel.readString()!!
                return ZalsaLorPrice(amount, currency, formattedPrice)
            }

            override fun newArray(size: Int): Array<ZalsaLorPrice?> {
                return arrayOfNulls(size)
            }
        }
    }
}
