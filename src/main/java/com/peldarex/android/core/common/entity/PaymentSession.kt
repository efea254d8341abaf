/*
 * Pairs an AdyenSession with a transaction id and parcels them in that order: the session's own
 * data first, then the id string.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

data class PaymentSession(
    val adyen: AdyenSession,
    val transactionId: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            adyen.writeToParcel(this, flags)
            writeString(transactionId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentSession> {
            // The session must be read before the id because it was written first, and a null id
            // fails the !! check.
            override fun createFromParcel(source: Parcel): PaymentSession =
                PaymentSession(
                    AdyenSession.CREATOR.createFromParcel(source),
                    source.readString()!!
                )

            override fun newArray(size: Int): Array<PaymentSession?> =
                arrayOfNulls(size)
        }
    }
}
