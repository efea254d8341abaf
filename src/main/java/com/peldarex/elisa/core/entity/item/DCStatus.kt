/*
 * Maps lowercase status strings to enum constants, and parcels each constant by its Kotlin enum
 * name.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

enum class DCStatus constructor(val status: String) : Parcelable {
    ACCEPTED("accepted"),
    CONFIRMED("confirmed"),
    CHATREADY("chatready"),
    WAITING("waiting"),
    INVALID("invalid");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the constant name, such as "CHATREADY", not the status text "chatready"; Creator
        // turns it back with valueOf.
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<DCStatus> {
        override fun createFromParcel(parcel: Parcel): DCStatus {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DCStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DCStatus> = Creator()

        /**
         * Match is exact and case-sensitive, so "Accepted" or any unknown text gives INVALID.
         */
        fun from(status: String): DCStatus {
            return values().find { it.status == status } ?: INVALID
        }
    }
}
