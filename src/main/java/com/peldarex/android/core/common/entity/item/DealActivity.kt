/*
 * DealActivity lists the deal actions, each paired with a lowercase activity string. from turns an
 * incoming id into a constant, falling back to NONE. Parceling uses constant names instead:
 * writeToParcel writes the name and createFromParcel restores it with valueOf, so the activity
 * strings never enter a parcel.
 */
package com.peldarex.android.core.common.entity.item

import android.os.Parcel
import android.os.Parcelable

enum class DealActivity(val activity: String) : Parcelable {
    ACCEPT_OFFER("accept_offer"),
    AS_EXPECTED("as_expected"),
    CANCEL_DEAL("cancel_deal"),
    COUNTER_OFFER("counter_offer"),
    GOTO_DELIVERY_OPTIONS("goto_delivery_options"),
    GOTO_NEGOTIATED_CHECKOUT("goto_negotiated_checkout"),
    GOTO_NON_NEGOTIATED_CHECKOUT("goto_non_negotiated_checkout"),
    GOTO_WALLET("goto_wallet"),
    ISSUE_ESCALATE("issue_escalate"),
    ISSUE_REPORT("issue_report"),
    ISSUE_RESOLVED("issue_resolved"),
    MAKE_OFFER("make_offer"),
    OPEN_BILLBOARD("open_billboard"),
    OPEN_NATIVE_BILLBOARD("open_native_billboard"),
    OPEN_URL("open_url"),
    REFUND("refund"),
    REVIEW_DEAL("review_deal"),
    SHARE_PROOF_OF_POSTAGE("share_proof_of_postage"),
    SHIPPING_INSTRUCTIONS("shipping_instructions"),
    SHOW_ALERT("show_alert"),
    /**
     * NONE carries the empty string, so from("") finds NONE by a direct match. from(null) also
     * ends at NONE, through the fallback, because no activity is null.
     */
    NONE("");

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The branches are not in declaration order, but each one writes its own constant's name.
        // A new constant needs a branch here; otherwise nothing would be written for it, and
        // createFromParcel would consume whatever value comes next in the parcel.
        when (this) {
            ACCEPT_OFFER -> out.writeString("ACCEPT_OFFER")
            COUNTER_OFFER -> out.writeString("COUNTER_OFFER")
            MAKE_OFFER -> out.writeString("MAKE_OFFER")
            REFUND -> out.writeString("REFUND")
            OPEN_BILLBOARD -> out.writeString("OPEN_BILLBOARD")
            OPEN_NATIVE_BILLBOARD -> out.writeString("OPEN_NATIVE_BILLBOARD")
            OPEN_URL -> out.writeString("OPEN_URL")
            GOTO_WALLET -> out.writeString("GOTO_WALLET")
            CANCEL_DEAL -> out.writeString("CANCEL_DEAL")
            REVIEW_DEAL -> out.writeString("REVIEW_DEAL")
            GOTO_DELIVERY_OPTIONS -> out.writeString("GOTO_DELIVERY_OPTIONS")
            GOTO_NEGOTIATED_CHECKOUT -> out.writeString("GOTO_NEGOTIATED_CHECKOUT")
            GOTO_NON_NEGOTIATED_CHECKOUT -> out.writeString("GOTO_NON_NEGOTIATED_CHECKOUT")
            ISSUE_REPORT -> out.writeString("ISSUE_REPORT")
            AS_EXPECTED -> out.writeString("AS_EXPECTED")
            SHIPPING_INSTRUCTIONS -> out.writeString("SHIPPING_INSTRUCTIONS")
            SHARE_PROOF_OF_POSTAGE -> out.writeString("SHARE_PROOF_OF_POSTAGE")
            SHOW_ALERT -> out.writeString("SHOW_ALERT")
            ISSUE_RESOLVED -> out.writeString("ISSUE_RESOLVED")
            ISSUE_ESCALATE -> out.writeString("ISSUE_ESCALATE")
            NONE -> out.writeString("NONE")
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DealActivity> = object : Parcelable.Creator<DealActivity> {
            override fun createFromParcel(parcel: Parcel): DealActivity {
                // valueOf matches the written name. NONE is written as "NONE" rather than its
                // empty activity, so it round-trips like the others.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<DealActivity?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * from compares the activity field, not the name. For example, "open_url" gives OPEN_URL,
         * while "OPEN_URL" gives NONE.
         */
        fun from(id: String?) = values().firstOrNull { it.activity == id } ?: NONE
    }
}
