/*
 * ReactivationStatus maps a listing's status text to one of three constants and crosses Parcels by
 * its constant name.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

enum class ReactivationStatus(val status: String) : Parcelable {
    LISTED("listed"),
    LISTING_NEED_ATTENTION("listing_needs_attention"),
    LISTING_ON_HOLD("listing_on_hold");

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the constant name, e.g. LISTING_ON_HOLD, not the status text, so createFromParcel
        // must rebuild it with valueOf.
        dest.writeString(this.name)
    }

    class Creator : Parcelable.Creator<ReactivationStatus> {
        override fun createFromParcel(parcel: Parcel): ReactivationStatus = ReactivationStatus.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<ReactivationStatus?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReactivationStatus> = Creator()

        /**
         * Unknown or null text falls back to LISTED: from("listing_on_hold") gives
         * LISTING_ON_HOLD, from(null) gives LISTED.
         */
        fun from(status: String?) = ReactivationStatus.values().firstOrNull { it.status == status }
                ?: ReactivationStatus.LISTED
    }
}
