/*
 * Lists the kinds of saved location, each with a lowercase string key, and lets a kind travel in a
 * Parcel by its enum name.
 */
package com.peldarex.elisa.core.entity.settings

import android.os.Parcel
import android.os.Parcelable

enum class LocationPreset(val preset: String) : Parcelable {
    HOME("home"),
    WORK("work"),
    PARTNER("partner"),
    OTHER("other");

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationPreset> = Creator()

        /**
         * Matches on the lowercase key, not the enum name, so a null, "HOME" or unknown key gives
         * OTHER.
         */
        fun from(preset: String?): LocationPreset =
            entries.firstOrNull { it.preset == preset } ?: OTHER
    }

    class Creator : Parcelable.Creator<LocationPreset> {
        override fun createFromParcel(parcel: Parcel): LocationPreset {
            return LocationPreset.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LocationPreset?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the enum name, such as "HOME", because Creator reads it back with valueOf, which
        // would throw on "home".
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
