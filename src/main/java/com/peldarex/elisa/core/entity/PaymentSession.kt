/*
 * Bundles an AdyenSession with a transaction id so that both can pass through a Parcel. The
 * session writes itself first and the id string follows. The Parcel constructor reads in that same
 * order.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

class PaymentSession(val adyen: AdyenSession, val transactionId: String) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PaymentSession> {
        override fun createFromParcel(parcel: Parcel): PaymentSession {
            return PaymentSession(parcel)
        }

        override fun newArray(size: Int): Array<out PaymentSession?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * parcelableCreator from kotlinx.parcelize fetches AdyenSession's Parcelable.Creator, which
     * reads the session's fields first. There is no presence marker, so adyen must always be
     * written. A null id read back becomes "".
     */
    constructor(parcel: Parcel) : this(
        parcelableCreator<AdyenSession>().createFromParcel(parcel),
        parcel.readString().orEmpty()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentSession) return false
        if (adyen != other.adyen) return false
        if (transactionId != other.transactionId) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the session's own hashCode with the id, consistent with equals comparing both.
        var result = adyen.hashCode()
        result = 31 * result + transactionId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PaymentSession(adyen=$adyen, transactionId=$transactionId)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The session goes first because the constructor reads it before the id string.
        adyen.writeToParcel(out, flags)
        out.writeString(transactionId)
    }
}
