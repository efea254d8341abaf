/*
 * Pairs a wallet-enabled flag with an optional Balance and parcels them as ints followed by the
 * nested Balance encoding.
 */
package com.peldarex.elisa.core.entity.wallet

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreators

data class WalletBalance(val walletEnabled: Boolean, val balance: Balance?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (walletEnabled) 1 else 0)
        // A 0 marks a missing balance; a 1 is followed by the Balance's currency and its two
        // amounts.
        if (balance == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            balance.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletBalance> = ParcelCreators(13)
    }
}
