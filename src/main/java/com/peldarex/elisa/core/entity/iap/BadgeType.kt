/*
 * Lists badge kinds, each tied to a lowercase type string, and lets a constant pass through a
 * Parcel.
 */
package com.peldarex.elisa.core.entity.iap

import android.os.Parcel
import android.os.Parcelable

enum class BadgeType(val type: String) : Parcelable {
    DEFAULT("default"),
    ACTIVE("active"),
    PENDING("pending"),
    CANCELLED("cancelled"),
    MARKETING("marketing"),
    NONE("none");

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the constant name such as ACTIVE, not type, because createFromParcel reads it
        // back with valueOf.
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BadgeType> {
            override fun createFromParcel(parcel: Parcel): BadgeType =
                BadgeType.valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<BadgeType>(size)
        }
        /**
         * Case-sensitive match on type; null or an unknown value, e.g. "Active", gives NONE.
         */
        fun from(type: String?): BadgeType = entries.firstOrNull { it.type == type } ?: NONE
    }
}
