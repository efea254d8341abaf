/*
 * Describes a bank account and writes its six strings to a Parcel in declaration order, then
 * appends the status enum's own encoding.
 */
package com.peldarex.elisa.core.entity.wallet

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreators

data class BankAccount(val uuid: String, val accountHolder: String, val sortCode: String?, val accountNumber: String?, val iban: String?, val label: String, val status: BankAccountStatus) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(accountHolder)
        // Sort code, account number and IBAN may be null; Parcel.writeString records null, so a
        // reader can restore it without a separate flag.
        out.writeString(sortCode)
        out.writeString(accountNumber)
        out.writeString(iban)
        out.writeString(label)
        status.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankAccount> = ParcelCreators(8)
    }
}
