/*
 * A currency code with payout and pending sums held as BigDecimal, which keeps exact decimal
 * values. These go through a Parcel as a string and two serialized objects.
 */
package com.peldarex.android.core.common.entity.wallet

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class Balance(
        val currency: String = "",
        val payout: BigDecimal = BigDecimal.ZERO,
        val pending: BigDecimal = BigDecimal.ZERO
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(currency)
            // BigDecimal goes in through Java serialization, so createFromParcel must cast it back
            // in the same position.
            writeSerializable(payout)
            writeSerializable(pending)
        }
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<Balance> {

            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Balance(
                        currency = readString()!!,
                        payout = readSerializable() as BigDecimal,
                        pending = readSerializable() as BigDecimal
                )
            }

            override fun newArray(size: Int): Array<Balance?> = arrayOfNulls(size)
        }
    }
}
