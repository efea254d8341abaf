/*
 * Names the contexts a wallet can be reached from, each paired with an origin string, and parcels
 * them by constant name.
 */
package com.peldarex.android.core.common.entity.wallet

import android.os.Parcel
import android.os.Parcelable

enum class WalletContext(val origin: String) : Parcelable {
    ITEM_SOLD("item_sold"),
    ACCOUNT_VERIFICATION("account_verification"),
    OFFER_RECEIVED("offer_received"),
    OFFER_ACCEPTED("offer_accepted"),
    ITEM_LISTED("item_listed"),
    SETTINGS("settings"),
    WALLET("wallet");

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The constant name is written, not origin, because createFromParcel uses valueOf on it.
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<WalletContext> {
        override fun createFromParcel(source: Parcel): WalletContext = valueOf(source.readString()!!)
        override fun newArray(size: Int): Array<WalletContext?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletContext> = Creator()

        /**
         * Matches on origin, not on the constant name. For example, "settings" gives SETTINGS,
         * while "SETTINGS", null or unknown text gives WALLET.
         */
        fun from(value: String?) = entries.firstOrNull { it.origin == value } ?: WALLET
    }
}
