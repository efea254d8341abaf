/*
 * Maps a bank account status string to one of four fixed constants and passes that constant across
 * Parcel boundaries by its constant name.
 */
package com.peldarex.android.core.common.entity.wallet

import android.os.Parcel
import android.os.Parcelable

enum class BankAccountStatus(val status: String) : Parcelable {
    PENDING("pending"),
    CONFIRMED("confirmed"),
    ERROR("error"),
    NONE("");

    override fun describeContents(): Int = 0

    /**
     * Writes the constant name, not the status string, so the creator decodes with valueOf rather
     * than from.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        // Exact, case-sensitive match on status; null or an unmatched string gives NONE, never
        // null. For example, "confirmed" gives CONFIRMED and "Confirmed" gives NONE.
        fun from(id: String?): BankAccountStatus = BankAccountStatus.values().firstOrNull {
            it.status == id
        } ?: NONE

        @JvmField val CREATOR: Parcelable.Creator<BankAccountStatus> = object : Parcelable.Creator<BankAccountStatus> {
            // Throws if the parcel holds null or a name that matches no constant.
            override fun createFromParcel(source: Parcel): BankAccountStatus = valueOf(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<BankAccountStatus>(size)
        }
    }
}
