/*
 * The screens a deal link can open, each with a lowercase code, crossing parcels by constant name.
 */
package com.peldarex.android.core.common.deal

import android.os.Parcel
import android.os.Parcelable

enum class ScreenDestination(val screen: String) : Parcelable {
    CHAT("chat"),
    DEAL_SUMMARY("deal_summary");

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The constant name, for example "DEAL_SUMMARY", is written, matching the valueOf read in
        // CREATOR.
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenDestination> = object : Parcelable.Creator<ScreenDestination> {
            // valueOf throws when the string names no constant, and !! throws on null.
            override fun createFromParcel(parcel: Parcel): ScreenDestination =
                valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<out ScreenDestination?> =
                arrayOfNulls(size)
        }
    }
}
