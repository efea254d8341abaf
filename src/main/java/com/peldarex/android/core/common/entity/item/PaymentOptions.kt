/*
 * Holds three payment-method flags and writes them to a Parcel as three ints, one per flag, so the
 * write order in writeToParcel and the read order in the Creator must stay the same.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

data class PaymentOptions(
    var cash: Boolean = true,
    var payPal: Boolean = false,
    var buyNow: Boolean = false
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentOptions> = Creator()
    }

    class Creator : Parcelable.Creator<PaymentOptions> {

        override fun createFromParcel(parcelIn: Parcel): PaymentOptions {
            // The arguments are positional, so the ints are read back as cash, payPal and buyNow,
            // and any nonzero value reads as true.
            return PaymentOptions(parcelIn.readInt() != 0, parcelIn.readInt() != 0, parcelIn.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PaymentOptions?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (cash) 1 else 0)
        out.writeInt(if (payPal) 1 else 0)
        out.writeInt(if (buyNow) 1 else 0)
    }
}
