/*
 * Maps the server's deal state codes to constants, falling back to UNKNOWN. Parcels carry the
 * constant name, not the server code.
 */
package com.peldarex.android.core.common.deal

import android.os.Parcel
import android.os.Parcelable

@Suppress("unused")
enum class DealState(val state: String) : Parcelable {
    LEGACY("legacy"),
    PENDING_SHIPPING("pending_shipping"),
    IN_TRANSIT("in_transit"),
    RECEIVED_USER("received_user"),
    RECEIVED_AUTOMATED("received_automated"),
    AS_EXPECTED("as_expected"),
    CANCELLED_SELLER("cancelled_seller"),
    CANCELLED_BUYER("cancelled_buyer"),
    CANCELLED_PELDAREX("cancelled_peldarex"),
    CANCELLED_ADMIN("cancelled_admin"),
    DISPUTE_USER("dispute_user"),
    DISPUTE_SUPPORT("dispute_support"),
    FULL_REFUND("full_refund"),
    PARTIAL_REFUND("partial_refund"),
    REVIEWED("reviewed"),
    UNKNOWN("unknown"),
    /**
     * Because its code is the empty string, an empty code from the server matches NONE rather than
     * UNKNOWN.
     */
    NONE("");

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the constant name, for example "PENDING_SHIPPING", not the lowercase state;
        // CREATOR reads it back with valueOf.
        parcel.writeString(name)
    }

    companion object {
        /**
         * Matches the server's lowercase state; an unmatched or missing code is UNKNOWN.
         */
        fun findByCode(code: String?): DealState = values().firstOrNull { it.state == code } ?: UNKNOWN

        @JvmField
        val CREATOR: Parcelable.Creator<DealState> = object : Parcelable.Creator<DealState> {
            override fun createFromParcel(parcel: Parcel): DealState = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<out DealState?> = arrayOfNulls(size)
        }
    }
}
