/*
 * Pairs an optional quote with an optional delivery address and parcels each one behind an int
 * presence flag. A 0 stands for null, and a 1 is followed by that object's own parcel data. The
 * reader checks each flag before handing off to that type's CREATOR.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class ShippingOption(
    var quote: Quote?,
    var deliveryAddress: DeliveryAddress?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copied to a local so the null check and the write use one value, even though the
        // property is a var.
        val quote = quote

        if (quote == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            quote.writeToParcel(parcel, flags)
        }

        val deliveryAddress = deliveryAddress

        if (deliveryAddress == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deliveryAddress.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingOption> = object : Parcelable.Creator<ShippingOption> {

            override fun createFromParcel(parcel: Parcel): ShippingOption {
                // Reads must follow the write order: the quote flag and its data come first, then
                // the address flag and its data.
                val quote = if (parcel.readInt() == 0) null else Quote.CREATOR.createFromParcel(parcel)
                val deliveryAddress = if (parcel.readInt() == 0) null else DeliveryAddress.CREATOR.createFromParcel(parcel)

                return ShippingOption(quote, deliveryAddress)
            }

            override fun newArray(size: Int): Array<ShippingOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
