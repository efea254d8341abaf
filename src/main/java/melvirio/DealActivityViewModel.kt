package melvirio

import androidx.lifecycle.ViewModel
import kotlin.Triple as AlertInfo
import kotlin.Pair
import app.livedata.events.SingleLiveEvent
import com.peldarex.android.core.common.entity.item.DealActivity
import com.peldarex.android.core.common.entity.wallet.WalletContext
import javax.inject.Inject

/**
 * This class has no injected dependencies and keeps one event per deal activity.
 */
class DealActivityViewModel @Inject constructor() : ViewModel() {

    private val _dealDetails = SingleLiveEvent<Map<String, Any>?>()
    val dealDetails: SingleLiveEvent<Map<String, Any>?> = _dealDetails

    private val _dealPrompted = SingleLiveEvent<Boolean>()
    val dealPrompted: SingleLiveEvent<Boolean> = _dealPrompted

    private val _alertDetails = SingleLiveEvent<AlertInfo<String, String, String?>?>()
    val alertDetails: SingleLiveEvent<AlertInfo<String, String, String?>?> = _alertDetails

    private val _dealExtras = SingleLiveEvent<Map<String, Any>?>()
    val dealExtras: SingleLiveEvent<Map<String, Any>?> = _dealExtras

    private val _modalInfo = SingleLiveEvent<Pair<Map<String, Any>?,Boolean>>()
    val modalInfo: SingleLiveEvent<Pair<Map<String, Any>?,Boolean>> = _modalInfo

    private val _dealVisible = SingleLiveEvent<Boolean>()
    val dealVisible: SingleLiveEvent<Boolean> = _dealVisible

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
     * The first value of the pair names the activity and the second holds its optional extras.
     */
    fun handleActivity(activityInfo: Pair<String, Map<String, Any>?>) {
        val activityName = activityInfo.first
        val extras = activityInfo.second
        val activity: DealActivity = DealActivity.from(activityName)
        // Each activity updates exactly one event, and any activity without its own branch sets
        // dealDefault to true.
        when (activity) {
            // Extras are forwarded unchanged, so observers of the map-typed events must handle
            // null.
            DealActivity.DetailsTapped -> _dealDetails.value = extras
            DealActivity.DealPrompted -> _dealPrompted.value = true
            DealActivity.AlertNeedsUpdate -> {
                // With null extras an AlertNeedsUpdate emits nothing at all, not even a reason.
                extras?.let {
                    // These casts accept a missing or null value, but a non-String value under any
                    // of these keys throws.
                    val alertTitle = it["alert_title"] as String?
                    val alertBody = it["alert_body"] as String?
                    val reason = it["reason"] as String?
                    if (alertTitle.isNullOrEmpty() && alertBody.isNullOrEmpty()) {
                        // no alert text to show, only pass on the reason
                        _alertReason.value = reason
                    } else {
                        // At least one of title and body is non-empty here, so a missing one is
                        // sent as an empty string, while the reason may stay null.
                        val alertInfo = AlertInfo(alertTitle ?: "", alertBody ?: "", reason)
                        _alertDetails.value = alertInfo
                    }
                }
            }
            DealActivity.Extras -> _dealExtras.value = extras
            DealActivity.DealVisible -> _dealVisible.value = true
            // One event carries both modal states: the Boolean is true when shown and false when
            // hidden, with the extras passed through as given.
            DealActivity.ModalShown -> _modalInfo.value = Pair(extras,true)
            DealActivity.ModalHidden -> _modalInfo.value = Pair(extras,false)
            DealActivity.WalletContext -> {
                // Null extras or a missing "from_context" key both pass null into
                // WalletContext.from.
                val walletContext = WalletContext.from(extras?.get("from_context") as String?)
                _walletContext.value = walletContext
            }
            DealActivity.DealReady -> _dealReady.value = true
            DealActivity.DealSaved -> _dealSaved.value = true
            DealActivity.DealShared -> _dealShared.value = true
            DealActivity.DealReported -> _dealReported.value = extras
            DealActivity.DealLiked -> _dealLiked.value = extras
            DealActivity.DealFavorited -> _dealFavorited.value = extras
            DealActivity.DealWatched -> _dealWatched.value = extras
            DealActivity.DealHidden -> _dealHidden.value = extras
            DealActivity.DealPinned -> _dealPinned.value = true
            DealActivity.DealArchived -> _dealArchived.value = true
            DealActivity.DealBlocked -> _dealBlocked.value = extras
            DealActivity.DealMuted -> _dealMuted.value = extras
            else -> _dealDefault.value = true
        }
    }
}
