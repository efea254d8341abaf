/*
 * Carries a payment's status and an optional shipping address across a Parcel. The status is
 * written as its enum name, then an int flag tells the reader whether address fields follow.
 */
package com.peldarex.android.core.common.entity.item

import com.peldarex.android.core.common.entity.Address

import android.os.Parcel
import android.os.Parcelable

data class PaymentStatus(
    val status: Status = Status.Undefined,
    val shippingAddress: Address?
) : Parcelable {

    enum class Status {
        Undefined, Initiated, Completed, Failed
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PaymentStatus> = Creator()
    }

    class Creator : Parcelable.Creator<PaymentStatus> {
        /**
         * valueOf throws IllegalArgumentException when the stored name matches no Status constant.
         */
        override fun createFromParcel(source: Parcel) = PaymentStatus(
            status = Status.valueOf(source.readString()!!),
            shippingAddress = if (source.readInt() == 0) null else Address.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<PaymentStatus?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status.name)
        // The 0/1 flag comes before the address so the reader knows whether to call
        // Address.CREATOR, and when it is 0 nothing more is written.
        if (shippingAddress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shippingAddress.writeToParcel(dest, flags)
        }
    }
}
