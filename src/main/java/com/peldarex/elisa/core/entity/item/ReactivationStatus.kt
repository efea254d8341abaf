/*
 * Maps status strings to three reactivation states and carries a state across Parcels. Parcels
 * store the enum constant name, not the status string, so from() handles status strings while
 * createFromParcel uses valueOf.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

enum class ReactivationStatus(val status: String) : Parcelable {
    LISTED("listed"),
    LISTING_NEED_ATTENTION("listing_needs_attention"),
    LISTING_ON_HOLD("listing_on_hold");

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ReactivationStatus> = Creator()

        /**
         * Unknown or null input falls back to LISTED. For example, "listing_on_hold" gives
         * LISTING_ON_HOLD, while "archived" gives LISTED.
         */
        fun from(status: String?): ReactivationStatus {
            return ReactivationStatus.values().firstOrNull { it.status == status } ?: LISTED
        }
    }

    class Creator : Parcelable.Creator<ReactivationStatus> {

        override fun createFromParcel(parcel: Parcel): ReactivationStatus {
            // valueOf throws if the string is not a current constant name, so constant names must
            // match what writeToParcel wrote.
            return ReactivationStatus.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReactivationStatus?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }
}
