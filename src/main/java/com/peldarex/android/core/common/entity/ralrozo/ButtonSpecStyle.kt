/*
 * Two button styles keyed by a highlighted flag and parceled by constant name.
 */
package com.peldarex.android.core.common.entity.ralrozo

import android.os.Parcel
import android.os.Parcelable

enum class ButtonSpecStyle(val highlighted: Boolean) : Parcelable {
    PRIMARY(true),
    SECONDARY(false),
    ;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the name is written, and valueOf throws on a name that is not a current constant.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ButtonSpecStyle> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<ButtonSpecStyle?>(size)
        }

        /**
         * Picks the entry whose flag equals the argument: true gives PRIMARY, false gives
         * SECONDARY, and null matches nothing so it falls back to SECONDARY.
         */
        fun from(highlighted: Boolean?) =
            entries.firstOrNull { it.highlighted == highlighted } ?: SECONDARY
    }
}
