/*
 * Pairs an optional quote with an optional delivery address and writes each to a Parcel behind an
 * int marker. A 0 means null with nothing following, and a 1 means the object's own parcel data
 * follows. Creator reads the marker and then the object, quote first and then address, which
 * mirrors the write order.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.android.core.common.entity.item.DeliveryAddress

data class ShippingOption(var quote: Quote?, var deliveryAddress: DeliveryAddress?) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShippingOption> = Creator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (quote == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because quote is a mutable property, which Kotlin does not
            // smart-cast after the null check.
            quote!!.writeToParcel(dest, flags)
        }

        if (deliveryAddress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            deliveryAddress!!.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<ShippingOption> {

        override fun createFromParcel(source: Parcel): ShippingOption {
            // Read quote.
            val quote = if (source.readInt() == 0) {
                null
            } else {
                // Quote's CREATOR is called directly because writeToParcel wrote the fields
                // inline, with no class name for readParcelable to use.
                Quote.CREATOR.createFromParcel(source)
            }

            // Read delivery address.
            val deliveryAddress = if (source.readInt() == 0) {
                null
            } else {
                DeliveryAddress.CREATOR.createFromParcel(source)
            }

            return ShippingOption(quote, deliveryAddress)
        }

        override fun newArray(size: Int) = arrayOfNulls<ShippingOption>(size)
    }
}
