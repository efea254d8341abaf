/*
 * Maps a seller type string to one of three constants. A constant is parcelled by its enum name,
 * not by its type string.
 */
package com.peldarex.android.core.common.entity

import android.os.Parcel
import android.os.Parcelable

enum class ProSellerUserType(val type: String) : Parcelable {
    CAR_DEALER("motors"),
    SHOP_SELLER("shop"),
    NONE("");

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Matches on the type string, so from("motors") gives CAR_DEALER, while null or an
         * unmatched string such as "other" falls back to NONE.
         */
        fun from(type: String?): ProSellerUserType {
            return entries.firstOrNull { it.type == type } ?: NONE
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ProSellerUserType> = object : Parcelable.Creator<ProSellerUserType> {
            override fun createFromParcel(parcel: Parcel): ProSellerUserType {
                return ProSellerUserType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ProSellerUserType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
