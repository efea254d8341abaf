/*
 * Names the places the wallet can be opened from, each with a text origin value, and parcels a
 * constant by its enum name.
 */
package com.peldarex.elisa.core.entity.wallet

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreators

enum class WalletContext(val origin: String) : Parcelable {
    ITEM_SOLD("item_sold"),
    ACCOUNT_VERIFICATION("account_verification"),
    OFFER_RECEIVED("offer_received"),
    OFFER_ACCEPTED("offer_accepted"),
    ITEM_LISTED("item_listed"),
    SETTINGS("settings"),
    WALLET("wallet"),

    /** Opened from no particular place (the onboarding tutorial). */
    NONE("none");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The origin string is not written, so a reader must map the name back to its constant,
        // for example "ITEM_SOLD".
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletContext> = ParcelCreators(14)
    }
}
