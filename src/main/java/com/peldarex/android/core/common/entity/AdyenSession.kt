/*
 * Parcels a payment session string together with its expiry string, writing and reading both in
 * declaration order.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class AdyenSession(
    val paymentSession: String,
    val expiresAt: String
) : Parcelable {
    /**
     * The session is read before the expiry, matching the write order; both reads use !!, so a
     * null written for either field throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(paymentSession)
        writeString(expiresAt)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AdyenSession> {
            override fun createFromParcel(parcel: Parcel) = AdyenSession(parcel)
            override fun newArray(size: Int) = arrayOfNulls<AdyenSession>(size)
        }
    }
}
