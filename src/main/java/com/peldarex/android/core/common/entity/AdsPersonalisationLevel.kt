/*
 * Lists ad-personalisation choices, each paired with a level string, and can travel in parcels by
 * constant name.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

enum class AdsPersonalisationLevel(val level: String) : Parcelable {
    MOST_RELEVANT("accepted"),
    LEAST_RELEVANT("declined"),
    UNKNOWN("unknown"),
    NO_ADS("no_ads"),
    UNSELECTED("");

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdsPersonalisationLevel> = Creator()

        /**
         * Maps a level string back to its constant; null or unmatched input such as "maybe" yields
         * UNSELECTED, while "declined" yields LEAST_RELEVANT.
         */
        fun from(level: String?) = values().find { it.level == level } ?: UNSELECTED
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the constant name rather than level, because createFromParcel uses valueOf on the
        // name.
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<AdsPersonalisationLevel> {
        override fun createFromParcel(parcel: Parcel) = AdsPersonalisationLevel.valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<AdsPersonalisationLevel>(size)
    }
}
