/*
 * DCStatus pairs each constant with a lowercase status string. It parcels itself by constant name
 * and is restored with valueOf, while from maps the status string back to a constant.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

enum class DCStatus(val status: String) : Parcelable {
    ACCEPTED("accepted"),
    CONFIRMED("confirmed"),
    CHATREADY("chatready"),
    WAITING("waiting"),
    INVALID("invalid");

    override fun writeToParcel(out: Parcel, flags: Int) {
        when (this) {
            // Each written string equals its constant's name, which valueOf in createFromParcel
            // needs. If a name and its string drift apart, reading it back throws
            // IllegalArgumentException.
            ACCEPTED -> out.writeString("ACCEPTED")
            CONFIRMED -> out.writeString("CONFIRMED")
            CHATREADY -> out.writeString("CHATREADY")
            WAITING -> out.writeString("WAITING")
            INVALID -> out.writeString("INVALID")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DCStatus> = object : Parcelable.Creator<DCStatus> {
            override fun createFromParcel(parcel: Parcel): DCStatus {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<DCStatus?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The match is on the status field and is case-sensitive. For example, "waiting" gives
         * WAITING, but "WAITING" or any unknown text gives INVALID.
         */
        fun from(status: String) = values().firstOrNull { it.status == status } ?: INVALID
    }
}
