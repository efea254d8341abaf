/*
 * Two button styles, each fixed to a highlighted flag (PRIMARY true, SECONDARY false), that are
 * parcelled by their constant name.
 */
package com.peldarex.elisa.core.entity.ralrozo

import android.os.Parcel
import android.os.Parcelable

import z5.ParcelCreatorFactory

public enum class ButtonSpecStyle(public val highlighted: Boolean) : Parcelable {
    PRIMARY(true),
    SECONDARY(false),
    ;

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the name is written, not highlighted, because the flag comes back with whichever
        // constant the name selects.
        dest.writeString(name)
    }

    public companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        public val CREATOR: Parcelable.Creator<ButtonSpecStyle> =
            ParcelCreatorFactory(21) as Parcelable.Creator<ButtonSpecStyle>
    }
}
