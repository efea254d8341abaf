/*
 * Holds one group of item activities as read from JSON by Gson, with every field nullable and
 * defaulting to null so absent keys stay null; the JSON key "cancelled" fills cancelInfo.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.annotations.SerializedName

data class RemoteItemActivityGroup(

    var user: RemoteUser? = null,
    var activities: List<RemoteItemActivity>? = null,
    var warning: RemoteWarning? = null,
    var rating: RemoteRating? = null,
    @SerializedName("cancelled")
    var cancelInfo: RemoteCancelInfo? = null,
    var payPalEmailTutorial: Boolean? = null,
    var shipping: RemoteItemActivityGroupShipping? = null,
    var paymentNegotiationState: Map<String, String>? = null,
    var ui: RemoteDialogUi? = null,
    var interactionType: String? = null,
    var dealState: String? = null,
    var paymentSummary: RemotePaymentSummary? = null,
    var allowedActivities: Map<String, String>? = null,
    var onEnter: RemotePeldarexActionStack? = null

) {

    /**
     * Recomputed on every read: keeps activities whose type equals "mo" ignoring case, so "MO"
     * also matches; a null activities list yields an empty list.
     */
    val makeOfferActivities: List<RemoteItemActivity>
        get() = activities?.filter { it.type.equals("mo", ignoreCase = true) } ?: emptyList()
}
