/*
 * Holds the state of an item screen: the loaded item, the current user id and the deals, plus the
 * LiveData that observers read. loadItem stores the item and then, on viewModelScope, derives
 * button state and banner state from it. isCurrentUserSeller compares currentUserId against the
 * stored item's seller, so results depend on item and currentUserId being set first.
 * resetChatInteraction and trackMakeOfferClick do nothing while no item is stored. The composite
 * disposable is disposed in onCleared.
 */
package com.peldarex.android.item

import app.account.AccountRepository
import analytics.TrackedEvent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peldarex.android.core.common.deal.InteractionType
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.ItemScreenBanner
import com.peldarex.android.core.common.entity.item.Validation
import app.compat.SchedulerProvider
import app.livedata.events.SingleLiveEvent
import state.IapStoreState
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.item.activity.ItemActivityViewState
import app.item.activity.loadUserId
import kotlinx.coroutines.launch
import app.dispatch.ChatService

class ItemViewModel(
    internal val accountRepository: AccountRepository,
    private val repository: ChatService?,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {
    /**
     * While null, isCurrentUserSeller returns false and resetChatInteraction and
     * trackMakeOfferClick skip their work.
     */
    var item: Item? = null
    private val _buttonState: MutableLiveData<ItemActivityViewState> = MutableLiveData()
    /**
     * This is the same object as _buttonState, not a read-only view of it.
     */
    val itemState = _buttonState
    private val _chatNavigation = SingleLiveEvent<Any?>()
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Null and an empty list count the same, because updateItemState checks with isNullOrEmpty.
     */
    var deals: List<Any>? = emptyList()
    /**
     * Starts empty, so no seller id matches it until it is assigned.
     */
    var currentUserId: String = ""
    /**
     * The triple holds the item id, whether a banner exists, and the banner itself.
     */
    private val _bannerState = MutableLiveData<Triple<String?, Boolean, ItemScreenBanner?>>()
    val bannerState = _bannerState
    /** The actions of the banner button the user tapped, set by its click handler. */
    val bannerActions = MutableLiveData<List<PeldarexAction>>()
    private val _navigationEvent = SingleLiveEvent<Any?>()
    val navigationEvent = _navigationEvent
    private val _messageEvent = SingleLiveEvent<Any?>()
    val messageEvent = _messageEvent
    /** The result of a chat interaction started from the item screen (EventDispatcher kind 26). */
    val chatState = MutableLiveData<IapStoreState<String>>()

    /** The outcome of a price request; app.callbacks4.TaskCallback posts a failed one here. */
    val priceState = MutableLiveData<app.livedata.events.StatusResult<Any?>>()
    private val _dialogEvent = SingleLiveEvent<Any?>()
    val dialogEvent = _dialogEvent
    private val _progressState = MutableLiveData<Any?>()
    val progressState = _progressState
    /**
     * Starts as a default Validation instance.
     */
    var validation: Validation = Validation()

    /**
     * loadUserId runs once for each ViewModel instance, and viewModelScope cancels it when the
     * ViewModel is cleared.
     */
    init {
        viewModelScope.launch {
            loadUserId()
        }
    }

    fun updateItemState(item: Item) {
        val deliveryPill = item.deliveryPill
        // The seller action shows only if the item is unsold, the current user sells it, and there
        // are no deals. Example: unsold, seller, deals empty gives true, while a single deal turns
        // it false.
        val showSellerAction = !item.itemSold && isCurrentUserSeller() && deals.isNullOrEmpty()
        val isSeller = isCurrentUserSeller()
        _buttonState.value = ItemActivityViewState(deliveryPill, showSellerAction, isSeller, item)
        // The banner flag is true whenever itemScreenBanner is anything other than
        // ItemScreenBanner.EMPTY.
        _bannerState.value = Triple(
            item.id,
            item.itemScreenBanner != ItemScreenBanner.EMPTY,
            item.itemScreenBanner
        )
    }

    /**
     * It reads the stored item, not a parameter, so updateItemState's seller checks use this.item.
     * A missing item or seller compares against null and yields false.
     */
    fun isCurrentUserSeller() =
        currentUserId == item?.userSeller?.id

    fun loadItem(peldarexItem: Item) {
        this.item = peldarexItem
        // viewModelScope runs on the main dispatcher, where setting LiveData.value is allowed. The
        // item field is assigned before the launch, so isCurrentUserSeller sees the new item.
        viewModelScope.launch { updateItemState(peldarexItem) }
    }

    fun resetChatInteraction() {
        item?.let {
            // As seller, it uses buyerAgId when that is non-empty, otherwise the first chat
            // activity. As buyer, it uses defaultAgId. Either result may be null.
            val activities = if (isCurrentUserSeller()) {
                it.buyerAgId.takeIf { agId -> !TextUtils.isEmpty(agId) }
                    ?: it.allowedActivities.getChatActivities().firstOrNull()
            } else {
                it.defaultAgId
            }

            // The chat navigation event is reset only when the chosen activity group's interaction
            // type is not CHAT.
            if (InteractionType.CHAT != it.getInteractionTypeForActivityGroup(activities)) {
                _chatNavigation.value = null
            }
        }
    }

    /**
     * Builds a make_offer_click event carrying item_id, user_id, cta_action and
     * is_new_negotiation, with the lead properties as extras, and sends it.
     */
    fun trackMakeOfferClick(ctaAction: String?, isNewNegotiation: Boolean, leadShubiProps: Map<String, Any?>) {
        item?.let {
            val event = TrackedEvent("make_offer_click")
            val properties = event.properties
            properties["item_id"] = it.id
            properties["user_id"] = currentUserId
            properties["cta_action"] = ctaAction
            properties["is_new_negotiation"] = isNewNegotiation
            // toMutableMap copies the caller's map, so later changes to it do not reach the event.
            event.extraProperties = leadShubiProps.toMutableMap()
            event.send()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops every subscription held in the composite once the ViewModel is gone.
        disposables.dispose()
    }
}
