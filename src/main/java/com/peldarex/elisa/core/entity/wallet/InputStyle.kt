/*
 * Lists the bank detail entry formats, IBAN or account number, plus NONE with empty text; a
 * constant is parcelled by its enum name, not its style string.
 */
package com.peldarex.elisa.core.entity.wallet

import android.os.Parcel
import android.os.Parcelable
import parcel.ParcelCreators

enum class InputStyle(val style: String) : Parcelable {
    IBAN("iban"), ACCOUNT_NUMBER("account_number"), NONE("");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InputStyle> = ParcelCreators(10)
    }
}
