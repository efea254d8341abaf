/*
 * Parcelable enum naming the two screens, chat and deal summary, each with a lowercase string;
 * writeToParcel stores the constant name and CREATOR reads it back with valueOf, so both sides
 * must see the same constants.
 */
package com.peldarex.elisa.core.deal

import android.os.Parcel
import android.os.Parcelable

enum class ScreenDestination(val screen: String) : Parcelable {

    CHAT("chat"),
    DEAL_SUMMARY("deal_summary");

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenDestination> = object : Parcelable.Creator<ScreenDestination> {
            override fun createFromParcel(parcel: Parcel): ScreenDestination = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<ScreenDestination?> = arrayOfNulls(size)
        }
    }
}
