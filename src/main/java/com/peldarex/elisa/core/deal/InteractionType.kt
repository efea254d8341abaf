/*
 * Parcelable enum of the interaction kinds legacy dialog and chat plus NONE, each with a lowercase
 * string; it writes the constant name, for example "LEGACY_DIALOG", and CREATOR restores it
 * through valueOf.
 */
package com.peldarex.elisa.core.deal

import android.os.Parcel
import android.os.Parcelable

enum class InteractionType(val type: String) : Parcelable {

    LEGACY_DIALOG("legacy_dialog"),
    CHAT("chat"),
    NONE("");

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InteractionType> = object : Parcelable.Creator<InteractionType> {
            override fun createFromParcel(parcel: Parcel): InteractionType = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<InteractionType?> = arrayOfNulls(size)
        }
    }
}
