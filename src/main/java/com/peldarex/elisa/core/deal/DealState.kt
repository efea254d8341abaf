/*
 * Enumerates deal states covering shipping, receipt, cancellation by different parties, disputes,
 * refunds and review, plus LEGACY, UNKNOWN and NONE, each tied to a lowercase string.
 */
package com.peldarex.elisa.core.deal

import android.os.Parcel
import android.os.Parcelable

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
    NONE("");

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes name, for example "PENDING_SHIPPING", rather than state, "pending_shipping",
        // because CREATOR's valueOf matches constant names only.
        out.writeString(this.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DealState> = object : Parcelable.Creator<DealState> {
            // valueOf throws IllegalArgumentException when the parcel holds a name that is not a
            // constant of this enum.
            override fun createFromParcel(parcel: Parcel): DealState = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<DealState?> = arrayOfNulls(size)
        }
    }
}
