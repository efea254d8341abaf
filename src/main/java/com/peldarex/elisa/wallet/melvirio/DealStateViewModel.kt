/*
 * Turns incoming deal activities, each a type string with an optional map payload, into one-shot
 * events that a screen observes. handleActivity resolves the type to a DealActivity constant and
 * picks the event by that constant's position. It then either forwards the payload, posts a fixed
 * true flag, or builds a derived value such as an alert or a wallet context. Every event can also
 * be reached under a second name that points at the same object.
 */
package com.peldarex.elisa.wallet.melvirio

import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.entity.item.DealActivity
import com.peldarex.elisa.core.entity.wallet.WalletContext
import info.ActivityInfo
import info.AlertInfo
import javax.inject.Inject
import app.livedata.events.SingleLiveEvent

/**
 * Holds no state besides the events, and each handleActivity call posts to at most one of them.
 */
class DealStateViewModel @Inject constructor() : ViewModel() {
    /**
     * Map-payload events carry the activity's data unchanged, including null when the activity had
     * none.
     */
    val summaryDetails = SingleLiveEvent<Map<String, Any?>?>()
    /**
     * Flag events are only ever set to true in this class, so an observer learns that the activity
     * arrived rather than reading a value.
     */
    val dealCompleted = SingleLiveEvent<Boolean>()
    val alertMessage = SingleLiveEvent<AlertInfo>()
    val details = SingleLiveEvent<Map<String, Any?>?>()
    /**
     * The first slot holds the payload; the second is true for the ordinal-5 activity and false
     * for ordinal 6.
     */
    val actionResult = SingleLiveEvent<ActivityInfo<Map<String, Any?>?, Boolean>>()
    val shipmentFlag = SingleLiveEvent<Boolean>()
    val walletContext = SingleLiveEvent<WalletContext>()
    val refundFlag = SingleLiveEvent<Boolean>()
    val reviewFlag = SingleLiveEvent<Boolean>()
    val disputeFlag = SingleLiveEvent<Boolean>()
    val buyerInfo = SingleLiveEvent<Map<String, Any?>?>()
    val sellerInfo = SingleLiveEvent<Map<String, Any?>?>()
    val paymentInfo = SingleLiveEvent<Map<String, Any?>?>()
    val shippingInfo = SingleLiveEvent<Map<String, Any?>?>()
    val itemInfo = SingleLiveEvent<Map<String, Any?>?>()
    val reasonText = SingleLiveEvent<String?>()
    val dismissFlag = SingleLiveEvent<Boolean>()
    val closeFlag = SingleLiveEvent<Boolean>()
    val timelineInfo = SingleLiveEvent<Map<String, Any?>?>()
    val extraInfo = SingleLiveEvent<Map<String, Any?>?>()
    val defaultFlag = SingleLiveEvent<Boolean>()

    // Aliases of the events above
    val summaryLive = summaryDetails
    /**
     * Each alias is the same object as its source, so observing the alias sees values set through
     * the original name.
     */
    val dealCompletedLive = dealCompleted
    val alertLive = alertMessage
    val detailsLive = details
    val actionResultLive = actionResult
    val shipmentLive = shipmentFlag
    val walletContextLive = walletContext
    val refundLive = refundFlag
    val reviewLive = reviewFlag
    val disputeLive = disputeFlag
    val buyerInfoLive = buyerInfo
    val sellerInfoLive = sellerInfo
    val paymentInfoLive = paymentInfo
    val shippingInfoLive = shippingInfo
    val itemInfoLive = itemInfo
    val reasonLive = reasonText
    val dismissLive = dismissFlag
    val closeLive = closeFlag
    val timelineLive = timelineInfo
    val extraLive = extraInfo
    val defaultLive = defaultFlag

    /**
     * Routing depends on the declaration order of DealActivity's constants, not on their names.
     * Inserting or reordering a constant shifts which event each type reaches, and ordinals of 20
     * and above fall through to defaultFlag.
     */
    fun handleActivity(activityInfo: ActivityInfo<String, Map<String, Any?>?>) {
        val type: String = activityInfo.type
        val data: Map<String, Any?>? = activityInfo.data
        when (DealActivity.from(type).ordinal) {
            0 -> summaryDetails.value = data
            1 -> dealCompleted.value = true
            // With no payload, nothing is posted. If either text is non-empty, an alert is built
            // with the missing parts as empty strings; for example, a null title and body "Sold"
            // give AlertInfo("", "Sold", reason). If both are null or empty, only the reason is
            // posted, and it may be null.
            2 -> data?.let {
                val title = it["alert_title"] as String?
                val body = it["alert_body"] as String?
                val reason = it["reason"] as String?
                if (!title.isNullOrEmpty() || !body.isNullOrEmpty()) {
                    alertMessage.value = AlertInfo(title ?: "", body ?: "", reason)
                } else {
                    reasonText.value = reason
                }
            }
            3 -> details.value = data
            4 -> shipmentFlag.value = true
            5 -> actionResult.value = ActivityInfo(data, true)
            6 -> actionResult.value = ActivityInfo(data, false)
            7 -> {
                // A missing payload or key passes null on to WalletContext.from.
                val fromContext = data?.get("from_context") as String?
                walletContext.value = WalletContext.from(fromContext)
            }
            8 -> refundFlag.value = true
            9 -> reviewFlag.value = true
            10 -> disputeFlag.value = true
            11 -> buyerInfo.value = data
            12 -> sellerInfo.value = data
            13 -> paymentInfo.value = data
            14 -> shippingInfo.value = data
            15 -> itemInfo.value = data
            16 -> dismissFlag.value = true
            17 -> closeFlag.value = true
            18 -> timelineInfo.value = data
            19 -> extraInfo.value = data
            else -> defaultFlag.value = true
        }
    }
}
