/*
 * Holds a starting-at price string with its currency, defaulting to Currencies.euro and "0.00".
 * The currency is parcelled as a Serializable, followed by the amount.
 */
package com.peldarex.android.core.common.entity.shipping

import android.os.Parcel
import android.os.Parcelable
import app.resources5.Currencies
import java.util.Currency

data class ShippingPrice(
    var currency: Currency = Currencies.euro,
    var startingAtPrice: String = "0.00"
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The currency goes through Java serialization rather than being stored as a code string.
        // createFromParcel casts it back with a non-null cast, which throws if the value read is
        // null or not a Currency.
        dest.writeSerializable(this.currency)
        dest.writeString(this.startingAtPrice)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShippingPrice> {
        override fun createFromParcel(parcel: Parcel): ShippingPrice {
            return ShippingPrice(
                parcel.readSerializable() as Currency,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ShippingPrice?> {
            return arrayOfNulls(size)
        }
    }
}
