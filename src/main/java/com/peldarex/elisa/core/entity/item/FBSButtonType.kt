/*
 * Lists the button styles, each paired with a lowercase string. The styles travel through a Parcel
 * by constant name.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

enum class FBSButtonType(val type: String) : Parcelable {
    PRIMARY("primary"),
    SECONDARY("secondary"),
    DESTRUCTIVE("destructive"),
    DISABLED("disabled");

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The constant name, such as "PRIMARY", is written rather than the lowercase type string,
        // so valueOf can read it back.
        parcel.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FBSButtonType> = object : Parcelable.Creator<FBSButtonType> {
            override fun createFromParcel(parcel: Parcel): FBSButtonType {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<FBSButtonType?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Matches on the lowercase type string and falls back to DISABLED for null or unknown
         * input. For example, "secondary" gives SECONDARY, while "SECONDARY" gives DISABLED.
         */
        fun from(type: String?) = FBSButtonType.values().find { it.type == type } ?: DISABLED
    }
}
