/*
 * Holds one activity entry decoded from a network payload, with every field nullable. It
 * classifies the entry by comparing its type string against fixed codes. Several checks merge
 * codes into broader groups, such as chat messages or chat offers, so a caller can branch on the
 * kind of activity.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * renderAsMarkdown is the only parameter without a default, so every constructor call must pass
 * it, even as null.
 */
data class RemoteItemActivity(
    val id: String? = null,
    val type: String? = null,
    val user: RemoteUser? = null,
    val date: DateTime? = null,
    val label: RemoteLabel? = null,
    val message: String? = null,
    val iconId: String? = null,
    var onClick: RemotePeldarexActionStack? = null,
    var offer: RemotePaymentSummary? = null,
    val paymentOptions: Map<String, Boolean>? = null,
    val loc: RemoteCoordinate? = null,
    val media: List<RemoteMediaItem>? = null,
    var status: String? = null,
    val shippingAddress: RemoteShippingAddress? = null,
    val seen: Boolean? = null,
    val renderAsMarkdown: Boolean?,
    val shipping: RemoteShippingData? = null,
    val cancelled: RemoteCancelInfo? = null,
    val interactionType: String? = null,
    val activityId: String? = null,
    @SerializedName("ag_id")
    val activityGroupId: String? = null,
    @SerializedName("ag_user")
    val bidder: RemoteUser? = null
) {

    /**
     * The match is exact and case-sensitive, and a null type equals no code, so every type check
     * returns false for it.
     */
    private fun isType(possibleType: String) =
        type == possibleType

    fun isAcceptOffer() = isType("ao")

    fun isCancelActivityGroup() = isType("ca_ag")

    fun isCancelDoubleConfirmation() = isType("ca_dc")

    fun isCancellation() = isType("cancellation")

    fun isChat() = isType("ch")

    /**
     * This is true for either "ao" or "acceptance".
     */
    fun isChatAcceptOffer() = isAcceptOffer() || isType("acceptance")

    fun isChatMessage(): Boolean {
        return isChat() || isType("fch") || isType("message") || isType("image") || isType("location")
    }

    fun isChatOffer(): Boolean {
        // Plain offers ("mo") count here through isOffer.
        return isOffer() || isType("collection_offer") || isType("mo_post") || isType("postage_offer")
    }

    fun isConfirmDoubleConfirmation() = isType("co_dc")

    fun isDeclineOffer() = isType("do")

    fun isInfo() = isType("info")

    fun isListItem() = isType("li") || isType("listed")

    fun isMarkSold() = isType("ms")

    fun isOffer() = isType("mo")

    fun isP2gItem() = isType("payp2g")

    fun isPayPPItem() = isType("paypp")

    /**
     * Unlike the other checks, this returns a nullable Boolean: null when paymentOptions is null
     * or has no "paypal" key.
     */
    fun isPayPalOption() = paymentOptions?.get("paypal")

    fun isPayment() = isType("payment")

    fun isPrivateMessage() = isType("pm")

    /**
     * A null renderAsMarkdown is treated as false.
     */
    fun isRenderAsMarkdown() = renderAsMarkdown ?: false
}
