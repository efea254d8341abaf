/*
 * Turns a named deal activity with optional extras into a one-shot event on one of many observable
 * streams. handleActivity resolves the name to a DealActivity, and a when expression picks the
 * stream. Most branches forward the extras map unchanged or emit true. The checkout branches pair
 * the extras with a flag, the wallet branch builds a WalletContext from one extras key, and the
 * cancel branch chooses between a full alert and a bare reason. Each stream is a private
 * SingleLiveEvent exposed through a public property of the same type.
 */
package melvirio

import androidx.lifecycle.ViewModel
import kotlin.Triple as AlertInfo
import kotlin.Pair
import app.livedata.events.SingleLiveEvent
import com.peldarex.android.core.common.entity.item.DealActivity
import com.peldarex.android.core.common.entity.wallet.WalletContext
import javax.inject.Inject

/**
 * Injected with an empty constructor, so it needs no collaborators and keeps no state beyond the
 * event streams below.
 */
class DealActivityViewModel @Inject constructor() : ViewModel() {

    /**
     * Carries the caller's extras as given, so observers can receive null when the activity
     * arrived without extras.
     */
    private val _dealDetails = SingleLiveEvent<Map<String, Any>?>()
    val dealDetails: SingleLiveEvent<Map<String, Any>?> = _dealDetails

    private val _dealPrompted = SingleLiveEvent<Boolean>()
    val dealPrompted: SingleLiveEvent<Boolean> = _dealPrompted

    /**
     * AlertInfo is an alias for kotlin.Triple holding title, body and reason. Title and body are
     * never null here because the cancel branch substitutes "" for them, while reason may be null.
     */
    private val _alertDetails = SingleLiveEvent<AlertInfo<String, String, String?>?>()
    val alertDetails: SingleLiveEvent<AlertInfo<String, String, String?>?> = _alertDetails

    private val _dealExtras = SingleLiveEvent<Map<String, Any>?>()
    val dealExtras: SingleLiveEvent<Map<String, Any>?> = _dealExtras

    /**
     * The Boolean tells observers which checkout branch fired: true for negotiated and false for
     * non-negotiated. The extras in the pair may be null.
     */
    private val _modalInfo = SingleLiveEvent<Pair<Map<String, Any>?,Boolean>>()
    val modalInfo: SingleLiveEvent<Pair<Map<String, Any>?,Boolean>> = _modalInfo

    private val _dealVisible = SingleLiveEvent<Boolean>()
    val dealVisible: SingleLiveEvent<Boolean> = _dealVisible

    /**
     * Unlike most streams this one is non-nullable, because handleActivity always passes the
     * result of WalletContext.from rather than the raw extras.
     */
    private val _walletContext = SingleLiveEvent<WalletContext>()
    val walletContext: SingleLiveEvent<WalletContext> = _walletContext

    private val _dealReady = SingleLiveEvent<Boolean>()
    val dealReady: SingleLiveEvent<Boolean> = _dealReady

    private val _dealSaved = SingleLiveEvent<Boolean>()
    val dealSaved: SingleLiveEvent<Boolean> = _dealSaved

    private val _dealShared = SingleLiveEvent<Boolean>()
    val dealShared: SingleLiveEvent<Boolean> = _dealShared

    private val _dealReported = SingleLiveEvent<Map<String, Any>?>()
    val dealReported: SingleLiveEvent<Map<String, Any>?> = _dealReported

    private val _dealLiked = SingleLiveEvent<Map<String, Any>?>()
    val dealLiked: SingleLiveEvent<Map<String, Any>?> = _dealLiked

    private val _dealFavorited = SingleLiveEvent<Map<String, Any>?>()
    val dealFavorited: SingleLiveEvent<Map<String, Any>?> = _dealFavorited

    private val _dealWatched = SingleLiveEvent<Map<String, Any>?>()
    val dealWatched: SingleLiveEvent<Map<String, Any>?> = _dealWatched

    private val _dealHidden = SingleLiveEvent<Map<String, Any>?>()
    val dealHidden: SingleLiveEvent<Map<String, Any>?> = _dealHidden

    private val _alertReason = SingleLiveEvent<String?>()
    val alertReason: SingleLiveEvent<String?> = _alertReason

    private val _dealPinned = SingleLiveEvent<Boolean>()
    val dealPinned: SingleLiveEvent<Boolean> = _dealPinned

    private val _dealArchived = SingleLiveEvent<Boolean>()
    val dealArchived: SingleLiveEvent<Boolean> = _dealArchived

    private val _dealBlocked = SingleLiveEvent<Map<String, Any>?>()
    val dealBlocked: SingleLiveEvent<Map<String, Any>?> = _dealBlocked

    private val _dealMuted = SingleLiveEvent<Map<String, Any>?>()
    val dealMuted: SingleLiveEvent<Map<String, Any>?> = _dealMuted

    private val _dealDefault = SingleLiveEvent<Boolean>()
    val dealDefault: SingleLiveEvent<Boolean> = _dealDefault

    /**
     * The pair's first element is the activity name and its second is an optional map of extras
     * that some branches read or forward.
     */
    fun handleActivity(activityInfo: Pair<String, Map<String, Any>?>) {
        val activityName = activityInfo.first
        val extras = activityInfo.second
        // All routing below depends on the value DealActivity.from returns for this name.
        val activity: DealActivity = DealActivity.from(activityName)
        // Each activity updates exactly one event, in the enum's declaration order (as the elisa
        // DealStateViewModel routes by ordinal); any activity without its own branch sets
        // dealDefault to true.
        when (activity) {
            DealActivity.ACCEPT_OFFER -> _dealDetails.value = extras
            DealActivity.AS_EXPECTED -> _dealPrompted.value = true
            DealActivity.CANCEL_DEAL -> {
                // With null extras this branch emits nothing at all, not even a reason.
                extras?.let {
                    // Each `as String?` cast yields null for a missing key but throws
                    // ClassCastException if the key holds a non-String value.
                    val alertTitle = it["alert_title"] as String?
                    val alertBody = it["alert_body"] as String?
                    val reason = it["reason"] as String?
                    if (alertTitle.isNullOrEmpty() && alertBody.isNullOrEmpty()) {
                        // no alert text to show, only pass on the reason
                        _alertReason.value = reason
                    } else {
                        // A missing title or body becomes "" here, so observers can read the first
                        // two fields without null checks.
                        val alertInfo = AlertInfo(alertTitle ?: "", alertBody ?: "", reason)
                        _alertDetails.value = alertInfo
                    }
                }
            }
            DealActivity.COUNTER_OFFER -> _dealExtras.value = extras
            DealActivity.GOTO_DELIVERY_OPTIONS -> _dealVisible.value = true
            DealActivity.GOTO_NEGOTIATED_CHECKOUT -> _modalInfo.value = Pair(extras,true)
            DealActivity.GOTO_NON_NEGOTIATED_CHECKOUT -> _modalInfo.value = Pair(extras,false)
            DealActivity.GOTO_WALLET -> {
                // If extras is null or lacks "from_context", WalletContext.from receives null. A
                // non-String value under that key makes the cast throw before from is called.
                val walletContext = WalletContext.from(extras?.get("from_context") as String?)
                _walletContext.value = walletContext
            }
            DealActivity.ISSUE_ESCALATE -> _dealReady.value = true
            DealActivity.ISSUE_REPORT -> _dealSaved.value = true
            DealActivity.ISSUE_RESOLVED -> _dealShared.value = true
            // This and the following extras-forwarding branches pass the map through without
            // inspecting it, so any key checks are left to each stream's observers.
            DealActivity.MAKE_OFFER -> _dealReported.value = extras
            DealActivity.OPEN_BILLBOARD -> _dealLiked.value = extras
            DealActivity.OPEN_NATIVE_BILLBOARD -> _dealFavorited.value = extras
            DealActivity.OPEN_URL -> _dealWatched.value = extras
            DealActivity.REFUND -> _dealHidden.value = extras
            DealActivity.REVIEW_DEAL -> _dealPinned.value = true
            DealActivity.SHARE_PROOF_OF_POSTAGE -> _dealArchived.value = true
            DealActivity.SHIPPING_INSTRUCTIONS -> _dealBlocked.value = extras
            DealActivity.SHOW_ALERT -> _dealMuted.value = extras
            else -> _dealDefault.value = true
        }
    }
}
