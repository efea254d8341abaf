/*
 * Maps the buyer and seller role strings to enum values and parcels a Role by its constant name.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

enum class Role(val role: String) : Parcelable {
    BUYER("buyer"),
    SELLER("seller"),
    NONE("");

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Matches on the role string, not the constant name. Null or an unknown value gives NONE,
         * for example "buyer" gives BUYER and "admin" gives NONE.
         */
        fun from(id: String?): Role =
                values().firstOrNull { it.role == id } ?: NONE

        @JvmField
        val CREATOR: Parcelable.Creator<Role> = object : Parcelable.Creator<Role> {
            override fun createFromParcel(source: Parcel): Role = valueOf(source.readString()!!)
            override fun newArray(size: Int): Array<Role?> = arrayOfNulls(size)
        }
    }
}
