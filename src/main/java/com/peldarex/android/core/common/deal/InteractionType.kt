/*
 * Chat interaction types, each with a lowercase code, that cross parcels by constant name.
 */
package com.peldarex.android.core.common.deal

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
enum class InteractionType(val type: String) : Parcelable {
    LEGACY_DIALOG("legacy_dialog"),
    CHAT("chat"),
    NONE("");

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the constant name, for example "LEGACY_DIALOG", which valueOf in CREATOR reads
        // back.
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InteractionType> = object : Parcelable.Creator<InteractionType> {
            override fun createFromParcel(parcel: Parcel): InteractionType = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<out InteractionType?> = arrayOfNulls(size)
        }
    }
}
