/*
 * Holds a currency and a starting-price string for a shipping option as a parcelable value.
 */
package com.peldarex.elisa.listing.shipping

import G6.ParcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.util.Currency

data class ShippingPrice(val currency: Currency, val startingAtPrice: String) : Parcelable {
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // Currency is Serializable, so it goes through Java serialization and must be read
            // back with readSerializable at this position.
            writeSerializable(currency)
            writeString(startingAtPrice)
        }
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingPrice> = ParcelableCreator(11)
    }
}
