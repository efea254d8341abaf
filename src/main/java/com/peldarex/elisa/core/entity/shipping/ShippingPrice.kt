/*
 * Pairs a java.util.Currency with a starting price kept as text, parcelled as a serialized
 * Currency followed by the price string.
 */
package com.peldarex.elisa.core.entity.shipping

import android.os.Parcel
import android.os.Parcelable
import java.util.Currency

data class ShippingPrice(
    val currency: Currency,
    val startingAtPrice: String
)
: Parcelable {
    /**
     * If the Parcel yields null or an object that is not a Currency, this throws
     * NullPointerException rather than building a price without a currency.
     */
    private constructor(parcel: Parcel) : this((parcel.readSerializable() as? Currency) ?: throw NullPointerException("Deserialized null for currency"), parcel.readString()!!)

    override fun writeToParcel(out: Parcel, flags: Int) { out.writeSerializable(currency); out.writeString(startingAtPrice); }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingPrice> = object : Parcelable.Creator<ShippingPrice> {
            override fun createFromParcel(parcel: Parcel): ShippingPrice = ShippingPrice(parcel)
            override fun newArray(size: Int): Array<ShippingPrice?> = arrayOfNulls(size)
        }
    }
}
