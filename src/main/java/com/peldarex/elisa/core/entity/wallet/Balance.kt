/*
 * Carries a currency with payout and pending amounts, written to an Android Parcel as one string
 * and then two serialized decimals.
 */
package com.peldarex.elisa.core.entity.wallet

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreators
import java.math.BigDecimal

data class Balance(
    val currency: String,
    val payout: BigDecimal,
    val pending: BigDecimal
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currency)
        // Payout goes before pending, and a reader must restore them in that order.
        out.writeSerializable(payout)
        out.writeSerializable(pending)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Balance> = ParcelCreators(7)
    }
}
