/*
 * Names the kinds of professional seller, each with a type string, where CAR_DEALER is "motors"
 * and SHOP_SELLER is "shop". In a Parcel each constant travels by its name, not by type.
 */
package com.peldarex.elisa.core.entity

import android.os.Parcel
import android.os.Parcelable

enum class ProSellerUserType(val type: String) : Parcelable {
    CAR_DEALER("motors"),
    SHOP_SELLER("shop"),
    NONE("");

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProSellerUserType> = object : Parcelable.Creator<ProSellerUserType> {
            // A null string read becomes "", which names no constant, so valueOf throws
            // IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel): ProSellerUserType = valueOf(parcel.readString().orEmpty())
            override fun newArray(size: Int): Array<ProSellerUserType?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
