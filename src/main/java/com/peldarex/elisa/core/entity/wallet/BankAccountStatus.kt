/*
 * Enumerates bank account states, each paired with a lowercase text value, and parcels a constant
 * by its enum name.
 */
package com.peldarex.elisa.core.entity.wallet

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreators

enum class BankAccountStatus(val status: String) : Parcelable {
    PENDING("pending"),
    CONFIRMED("confirmed"),
    ERROR("error"),
    NONE("");


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes name rather than status, so NONE goes out as "NONE" and not as its empty text.
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankAccountStatus> = ParcelCreators(9)
    }
}
