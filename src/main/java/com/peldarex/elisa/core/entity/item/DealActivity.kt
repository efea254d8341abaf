/*
 * Lists activity kinds, each keyed by a snake_case string. from() turns such a string into a
 * constant and falls back to NONE. A parcel carries the constant's enum name.
 */
package com.peldarex.elisa.core.entity.item

import android.os.Parcel
import android.os.Parcelable

enum class DealActivity constructor(val activity: String) : Parcelable {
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
    NONE("");

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Stores the Kotlin name, such as "GOTO_WALLET", not the activity string "goto_wallet".
        // valueOf in Creator throws IllegalArgumentException for a name that no constant has.
        parcel.writeString(name)
    }

    class Creator : Parcelable.Creator<DealActivity> {
        override fun createFromParcel(parcel: Parcel): DealActivity {
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DealActivity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DealActivity> = Creator()

        /**
         * Takes null. Null equals no activity string, so it gives NONE. Matching is exact, so
         * "Make_Offer" also gives NONE.
         */
        fun from(id: String?): DealActivity {
            return values().find { it.activity == id } ?: NONE
        }
    }
}
