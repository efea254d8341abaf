/*
 * A bank account with holder, label and status. Sort code, account number and IBAN may each be
 * null. Every field goes through a Parcel in declared order, with the status last and handled by
 * BankAccountStatus's own writer and CREATOR.
 */
package com.peldarex.android.core.common.entity.wallet

import android.os.Parcel
import android.os.Parcelable

data class BankAccount(
        val uuid: String = "",
        val accountHolder: String = "",
        val sortCode: String? = null,
        val accountNumber: String? = null,
        val iban: String? = null,
        val label: String = "",
        val status: BankAccountStatus = BankAccountStatus.NONE
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(uuid)
            writeString(accountHolder)
            // A null sort code, number or IBAN round-trips as null, because these reads have no !!
            // check.
            writeString(sortCode)
            writeString(accountNumber)
            writeString(iban)
            writeString(label)
            // The status must stay last, because createFromParcel reads it after the label.
            status.writeToParcel(this, flags)
        }
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<BankAccount> {

            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                BankAccount(
                        uuid = readString()!!,
                        accountHolder = readString()!!,
                        sortCode = readString(),
                        accountNumber = readString(),
                        iban = readString(),
                        label = readString()!!,
                        status = BankAccountStatus.CREATOR.createFromParcel(this)
                )
            }

            override fun newArray(size: Int): Array<BankAccount?> = arrayOfNulls(size)
        }
    }
}
