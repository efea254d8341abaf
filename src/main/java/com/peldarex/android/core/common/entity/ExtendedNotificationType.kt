/*
 * Notification kinds, each tied to a short code string, that can be written to and read from a
 * Parcel. Codes map to kinds through from(), while parcels carry the constant's name instead.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

enum class ExtendedNotificationType(val type: String) : Parcelable {
    ACTIONS("a"),
    BILLBOARD("bb"),
    ITEM_DETAIL("id"),
    ITEM_EDIT("ie"),
    USER_PROFILE("up"),
    URL("u"),
    UNDEFINED("");

    companion object {

        /**
         * Any code that matches no constant, including an unknown one, yields UNDEFINED rather
         * than null.
         */
        fun from(id: String): ExtendedNotificationType {
            return values().firstOrNull { it.type == id } ?: UNDEFINED
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ExtendedNotificationType> = object :
            Parcelable.Creator<ExtendedNotificationType> {
            // The parcel holds the enum name written by writeToParcel, not the short code, so
            // valueOf fails on a name it does not know.
            override fun createFromParcel(parcel: Parcel) =
                ExtendedNotificationType.valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<ExtendedNotificationType>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }
}
