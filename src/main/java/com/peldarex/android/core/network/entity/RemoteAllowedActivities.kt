/*
 * Holds the action permissions that Gson reads from a remote response, and answers yes/no
 * questions about them. Boolean flags that are absent read as false through orFalse. The string
 * sets are used in two ways: some checks only ask whether a set was sent at all, while others ask
 * whether a given id is in it. The three condition lists widen the make-offer, accept-offer and
 * confirm checks beyond their plain sets. Most getters turn an absent set into an empty one, but
 * isLead and canOnlyAddMedia can return null.
 */
package com.peldarex.android.core.network.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import db.orFalse

/**
 * Every field is nullable with a null default, so keys missing from the JSON stay null. Only
 * declineOffer and cancelBuyNow are mapped from JSON keys ("do", "ca_bn") that differ from their
 * property names.
 */
data class RemoteAllowedActivities(
        var blockUser: Boolean? = null,
        var reportUser: Boolean? = null,
        var sendMessage: Boolean? = null,
        var sendImage: Boolean? = null,
        var sendLocation: Boolean? = null,
        var zalreTra: Boolean? = null,
        var askq: Boolean? = null,
        var bn: Boolean? = null,
        var ed: Boolean? = null,
        var di: Boolean? = null,
        var si: Boolean? = null,
        var fu: Boolean? = null,
        var dn: Boolean? = null,
        var ri: Boolean? = null,
        var paypp: Boolean? = null,
        var payp2g: Boolean? = null,

        /**
         * The list of Ids (i.e. User Ids) which are allowed for blocking
         */
        var bu: Set<String>? = null,

        /**
         *  The list of Ids which are allowed for making offers
         */
        var mo: Set<String>? = null,
        var moPost: Set<String>? = null,
        var flagg: Set<String>? = null,
        var caAg: Set<String>? = null,
        var ui: Set<String>? = null,
        var rd: Set<String>? = null,
        var ch: Set<String>? = null,
        var pm: Set<String>? = null,
        var ao: Set<String>? = null,
        var remq: Set<String>? = null,
        var rema: Set<String>? = null,
        var answq: Set<String>? = null,
        var caDc: Set<String>? = null,
        var coDc: Set<String>? = null,
        var ms: Set<String>? = null,
        var lead: RemoteLead? = null,
        @SerializedName("do")
        @Expose
        var declineOffer: Set<String>? = null,

        @SerializedName(value = "ca_bn")
        var cancelBuyNow: Set<String>? = null,

        /**
         * List of details for additional validations for given itemActivity
         */
        private val moCond: List<RemoteShippingAllowedActivity>? = null,
        val aoCond: List<RemoteShippingAllowedActivity>? = null,
        val coDcCond: List<RemoteShippingAllowedActivity>? = null
) {
    fun getAcceptOfferActivities(): Set<String> = ao.orEmpty()

    fun getAnswerQuestionActivities(): Set<String> = answq.orEmpty()

    fun getBlockableUserIds(): Set<String> = bu.orEmpty()

    fun getCancelableActivityGroups(): Set<String> = caAg.orEmpty()

    fun getCancelableDCDialogIDs(): Set<String> = caDc.orEmpty()

    fun getChatActivities(): Set<String> = ch.orEmpty()

    fun getConfirmDoubleConfirmationActivities(): Set<String> = coDc.orEmpty()

    fun getFlaggableActivities(): Set<String> = flagg.orEmpty()

    fun getMakeOfferActivities(): Set<String> = mo.orEmpty()

    fun getMarkAsSoldActivities(): Set<String> = ms.orEmpty()

    fun getPrivateMessageActivities(): Set<String> = pm.orEmpty()

    fun getRatingActivities(): Set<String> = rd.orEmpty()

    fun getRemoveAnswerActivities(): Set<String> = rema.orEmpty()

    fun getRemoveQuestionActivities(): Set<String> = remq.orEmpty()

    // Reading never gives null, because the getter falls back to an empty set, even though the
    // type is nullable. Assigning null clears ui, so canOnlyAddMedia then returns null.
    var updateItemActivities: Set<String>?
        get() = ui.orEmpty()
        set(value) {
            ui = value
        }

    // Each activity's id is looked up in the chat set ch. A null id is checked as "" and matches
    // only if "" is in ch. An empty list gives false.
    private fun checkIfActivityIsAllowedForAnyActivity(possibleActivities: List<RemoteItemActivity>): Boolean {
        return possibleActivities.any {
            checkIfActivityIsAllowedForId(ch, it.id ?: "")
        }
    }

    // This tests presence, not content. An empty set sent by the server still counts as allowed,
    // while a missing key does not. For example, mo = emptySet() makes isMakeOfferAllowed true.
    private fun checkIfActivityIsAllowedInGeneral(activitySet: Set<String>?): Boolean = activitySet != null

    // A null set gives false instead of null.
    private fun checkIfActivityIsAllowedForId(activitySet: Set<String>?, id: String) = activitySet?.contains(id).orFalse()

    // Elvis binds tighter than ||, so a null aoCond adds false. The result is true if id is in ao
    // or matches the activityId of any aoCond entry.
    fun activityInAnyAO(id: String) : Boolean =
        getAcceptOfferActivities().contains(id) || aoCond?.any { it.activityId == id } ?: false

    fun activityInAnyCODC(id: String) : Boolean =
        getConfirmDoubleConfirmationActivities().contains(id) || coDcCond?.any { it.activityId == id } ?: false

    fun isBlockingAllowedForUser(userId: String) = checkIfActivityIsAllowedForId(bu, userId)

    fun isMakeOfferAllowed() = checkIfActivityIsAllowedInGeneral(mo) || isMakeOfferShippingAllowed()

    // Only the first condition entry is read. A "shipping" context on a later entry does not
    // enable make-offer.
    fun isMakeOfferShippingAllowed() =
        moCond?.let {
            it.isNotEmpty() && it[0].context != null && it[0].context == "shipping"
        } ?: false


    // True as soon as one activity passes, either through the ao set or through a matching aoCond
    // activityId. An empty list gives false.
    fun isAcceptOfferAllowed(activities: List<RemoteItemActivity>): Boolean =
        activities.any { activity ->
            // Also allowed when a shipping condition matches the activity (default: false)
            checkIfActivityIsAllowedForId(ao, activity.id ?: "") || aoCond?.any { it.activityId == activity.id } ?: false
        }

    fun isConfirmDoubleConfirmationAllowed(activities: List<RemoteItemActivity>): Boolean =
        activities.any { activity ->
            checkIfActivityIsAllowedForId(coDc, activity.id ?: "") || coDcCond?.any { it.activityId == activity.id } ?: false
        }

    // Checks both caAg and caDc. Any dialog that passes isCancelDoubleConfirmationAllowed also
    // passes here.
    fun isCancellationAllowedForDialog(dialogId: String): Boolean =
        checkIfActivityIsAllowedForId(caAg, dialogId) || checkIfActivityIsAllowedForId(caDc, dialogId)

    fun isCancelDoubleConfirmationAllowed(dialogId: String): Boolean =
        checkIfActivityIsAllowedForId(caDc, dialogId)

    fun isDeclineOfferAllowedForDialog(dialogId: String): Boolean =
        checkIfActivityIsAllowedForId(declineOffer, dialogId)

    // The plain flag checks below all read an absent flag as false.
    fun isAskQuestionAllowed() = askq.orFalse()

    fun isEnterDialogAllowed() = ed.orFalse()

    fun isZalreTraAllowed() = zalreTra.orFalse()

    fun isReportUserAllowed() = reportUser.orFalse()

    fun isBlockUserAllowed() = blockUser.orFalse()

    fun isFlagUserAllowed() = fu.orFalse()

    fun isSendMessageAllowed() = sendMessage.orFalse()

    fun isSendChatMessageAllowed(activities: List<RemoteItemActivity>) =
        checkIfActivityIsAllowedForAnyActivity(activities)

    fun isSendLocationAllowed() = sendLocation.orFalse()

    fun isSendImageAllowed() = sendImage.orFalse()

    // Like the mark-as-sold and rating checks, this only needs the set to be present, whatever ids
    // it holds.
    fun isSendPrivateMessageAllowed() = checkIfActivityIsAllowedInGeneral(pm)

    fun isBuyNowAllowed() = bn.orFalse()

    fun isDelistingAllowed() = di.orFalse()

    fun isReportItemAllowed() = ri.orFalse()

    fun isMarkAsSoldAllowed() = checkIfActivityIsAllowedInGeneral(ms)

    fun isMarkAsSoldSomewhereElseAllowed() = si.orFalse()

    fun isRatingAllowed() = checkIfActivityIsAllowedInGeneral(rd)

    // Returns null, not false, when no lead was sent.
    fun isLead() = lead?.isRequired()

    // Reads the raw ui, so an absent set gives null. The result is true when "media_add" is among
    // the entries, whatever other entries exist.
    fun canOnlyAddMedia() = ui?.contains("media_add")

    fun canPayPalCheckout() = paypp.orFalse()

    fun canBuyPostageLabel() = payp2g.orFalse()

    // Checks membership of dialogId in the set mapped from the "ca_bn" key; an absent set gives
    // false.
    fun canCancelBuynow(dialogId: String) = checkIfActivityIsAllowedForId(cancelBuyNow, dialogId)

}
