/*
 * Lists the document kinds an account can be verified with and makes them Parcelable by writing
 * each constant's name to the parcel as a string.
 */
package com.peldarex.elisa.wallet.tier2

import parcel.ParcelCreator

import android.os.Parcel
import android.os.Parcelable

enum class AccountVerificationType : Parcelable {
    PASSPORT, ID_CARD, DRIVER_LICENCE, BANK_STATEMENT;
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel,flags: Int) {
        out.writeString(name)
    }
    companion object {
        @JvmField
        val CREATOR=ParcelCreator(7)
    }
}
