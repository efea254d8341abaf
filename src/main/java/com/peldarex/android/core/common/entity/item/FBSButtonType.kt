/*
 * Button styles, each carrying a lowercase string key. from() maps such a key to a style, while
 * parcelling uses the enum constant name instead.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

enum class FBSButtonType(val type: String) : Parcelable {
    PRIMARY("primary"),
    SECONDARY("secondary"),
    DESTRUCTIVE("destructive"),
    DISABLED("disabled");

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FBSButtonType> = object : Parcelable.Creator<FBSButtonType> {
            override fun createFromParcel(parcel: Parcel): FBSButtonType {
                // The parcel holds the constant name, such as "PRIMARY", so valueOf resolves it,
                // whereas a key like "primary" would throw here.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<FBSButtonType?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * This is an exact, case-sensitive match on the key: from("primary") gives PRIMARY, while
         * null, "Primary" or an unknown key all fall back to DISABLED.
         */
        fun from(type: String?): FBSButtonType {
            return values().find { it.type == type } ?: DISABLED
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

}
