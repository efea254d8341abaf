/*
 * Holds a payment's status together with an optional shipping address and parcels them. The status
 * is written as its enum constant name, then a 0/1 flag marks whether address fields follow, and
 * createFromParcel must read them back in exactly that order.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable
import com.peldarex.elisa.core.entity.Address

/**
 * Represents the current status of a payment. It additionally holds information of buyer payment
 * status, e.g. the delivery address if entered
 */
data class PaymentStatus(
    val status: Status = Status.Undefined,
    val shippingAddress: Address?
) : Parcelable {
    enum class Status {
        Undefined,
        Initiated,
        Completed,
        Failed
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(status.name)

        // The flag tells the reader whether address data follows; without it, a missing address
        // could not be told apart from the next value.
        if (shippingAddress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            shippingAddress.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PaymentStatus> {
        override fun createFromParcel(parcel: Parcel): PaymentStatus {
            // Status.valueOf throws IllegalArgumentException for a stored name that matches no
            // constant, so renaming a constant changes what can be read.
            return PaymentStatus(
                Status.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<Address>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PaymentStatus?> {
            return arrayOfNulls(size)
        }
    }
}
