/*
 * Maps an account input format string to one of three constants and parcels the constant by its
 * name.
 */
package com.peldarex.android.core.common.entity.wallet

import android.os.Parcel
import android.os.Parcelable

enum class InputStyle(val style: String) : Parcelable {
    IBAN("iban"),
    ACCOUNT_NUMBER("account_number"),
    NONE("");

    override fun describeContents(): Int = 0

    /**
     * Writes the constant name, so reading back uses valueOf, not from.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        // Case-sensitive exact match on style; null or an unknown string returns NONE, so callers
        // never receive null.
        fun from(id: String?): InputStyle = InputStyle.values().firstOrNull {
            it.style == id
        } ?: NONE

        @JvmField val CREATOR: Parcelable.Creator<InputStyle> = object : Parcelable.Creator<InputStyle> {
            // Fails on a null string or a name with no matching constant.
            override fun createFromParcel(source: Parcel): InputStyle = InputStyle.valueOf(source.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<InputStyle>(size)
        }
    }
}
