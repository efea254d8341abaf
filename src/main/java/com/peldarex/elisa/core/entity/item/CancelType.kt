/*
 * Three cancellation kinds, each paired with a lowercase type string; the constant's name, not
 * that string, is what crosses parcels.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

enum class CancelType(val type: String) : Parcelable {
    CANCEL_OFFER("cancel_offer"),
    CANCEL_DEAL("cancel_deal"),
    CANCEL_PURCHASE("cancel_purchase");

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelType> = object : Parcelable.Creator<CancelType> {
            override fun createFromParcel(input: Parcel): CancelType {
                return CancelType.valueOf(input.readString()!!)
            }

            override fun newArray(size: Int): Array<CancelType?> {
                return arrayOfNulls<CancelType>(size)
            }
        }

        /**
         * Scans all constants for an exact match on the type string: matches("cancel_deal") is
         * true, while "CANCEL_DEAL" gives false.
         */
        fun matches(type: String): Boolean {
            for (cancelType in CancelType.values()) {
                if (cancelType.type == type) return true
            }
            return false
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the name, such as "CANCEL_OFFER", because createFromParcel passes it to valueOf;
        // writing type instead would make valueOf throw.
        out.writeString(name)
    }
}
