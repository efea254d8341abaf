package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

data class PaymentOptions(
    // whether cash payment is enabled
    var cash: Boolean = true,

    // whether the PayPal checkout process is enabled
    var payPal: Boolean = false,

    // whether the buy now checkout process is enabled
    var buyNow: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as ints in the order cash, payPal, buyNow, and createFromParcel reads
     * them back in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (cash) 1 else 0)
        parcel.writeInt(if (payPal) 1 else 0)
        parcel.writeInt(if (buyNow) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PaymentOptions> {
        override fun createFromParcel(parcel: Parcel): PaymentOptions {
            // Any nonzero int reads back as true, not only 1.
            return PaymentOptions(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PaymentOptions?> {
            return arrayOfNulls(size)
        }
    }
}
