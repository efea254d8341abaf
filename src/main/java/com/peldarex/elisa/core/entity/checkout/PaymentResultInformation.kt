/*
 * Holds a payment result's id, action and od, and copies them through a Parcel as three strings in
 * declaration order.
 */
package com.peldarex.elisa.core.entity.checkout

import android.os.Parcel
import android.os.Parcelable

data class PaymentResultInformation(
    val id: String?,
    val action: String?,
    val od: String
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PaymentResultInformation> = object : Parcelable.Creator<PaymentResultInformation> {
            override fun createFromParcel(parcel: Parcel) = PaymentResultInformation(parcel)
            override fun newArray(size: Int) = arrayOfNulls<PaymentResultInformation>(size)
        }
    }

    /**
     * id and action may come back null because writeString records a null. od is non-null, so its
     * read is forced with !!.
     */
    private constructor(parcel: Parcel) : this(
            id = parcel.readString(),
            action = parcel.readString(),
            od = parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(action)
        out.writeString(od)
    }

    override fun describeContents() = 0
}
