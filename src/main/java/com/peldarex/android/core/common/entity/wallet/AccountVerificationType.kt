/*
 * Document kinds for verifying an account. Each is parcelled as its constant name and rebuilt with
 * valueOf, so reading a name this enum lacks throws IllegalArgumentException.
 */
package com.peldarex.android.core.common.entity.wallet

import android.os.Parcel
import android.os.Parcelable

enum class AccountVerificationType : Parcelable {
    PASSPORT,
    ID_CARD,
    DRIVER_LICENCE,
    BANK_STATEMENT;

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(name)
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<AccountVerificationType> {

            // A null string fails the !! check here.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<AccountVerificationType?> = arrayOfNulls(size)
        }
    }
}
