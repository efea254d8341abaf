/*
 * Pairs an optional Balance with an enabled flag and formats payout plus pending as one amount. It
 * crosses process boundaries as a Parcel, so writeToParcel and Creator must handle the same fields
 * in the same order.
 */
package com.peldarex.android.core.common.entity.wallet

import android.os.Parcel
import android.os.Parcelable
import app.compat.ViewUtils.formatCurrencyWithLocale
import java.math.BigDecimal
import java.util.Locale

data class WalletBalance(val walletEnabled: Boolean = false, val balance: Balance? = null) : Parcelable {

    override fun describeContents() = 0

    fun getTotalBalance(locale: Locale = Locale.getDefault()): String {
        // A null balance or amount counts as zero. For example, payout 10.50 and pending 2.25 give
        // 12.75, which is then formatted with the balance's currency for the given locale.
        val payout = balance?.payout ?: BigDecimal.ZERO
        val pending = balance?.pending ?: BigDecimal.ZERO
        val total = payout.add(pending)
        return formatCurrencyWithLocale(total, balance?.currency, locale)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (walletEnabled) 1 else 0)
        // An int marker tells the reader whether a Balance follows: 0 means null, and 1 means
        // Balance data comes next.
        if (balance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            balance.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<WalletBalance> {
        override fun createFromParcel(source: Parcel): WalletBalance =
            WalletBalance(
                source.readInt() != 0,
                if (source.readInt() == 0) null else Balance.CREATOR.createFromParcel(source)
            )

        override fun newArray(size: Int): Array<WalletBalance?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletBalance> = Creator()
    }
}
