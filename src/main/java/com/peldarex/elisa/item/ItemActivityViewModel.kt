/*
 * Holds the state behind an item screen: the current item, the signed-in account's id, and the
 * LiveData and single-shot event streams the screen observes. The account is fetched off the main
 * thread at construction and again each time an item is set, and that second fetch then decides
 * whether to emit a chat event. All Rx subscriptions go into one CompositeDisposable, which
 * onCleared disposes.
 */
package com.peldarex.elisa.item

import account.AccountRepository
import analytics.AnalyticsEvent
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.elisa.core.deal.InteractionType
import com.peldarex.elisa.core.entity.item.Item
import com.peldarex.elisa.core.entity.item.Validation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.livedata.events.SingleLiveEvent
import providers.ResourceProvider
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider

@StabilityInferred(parameters = 0)
class ItemActivityViewModel constructor(
  private val accountRepository: AccountRepository,
  private val resourceProvider: ResourceProvider?,
  private val schedulerProvider: SchedulerProvider
) : ViewModel() {
    var item: Item? = null
    val liveState = MutableLiveData<ItemActivityState?>()
    val chatEvent = SingleLiveEvent<Item?>()
    private val disposables = CompositeDisposable()
    var activities: List<Activity?>? = emptyList()
    /**
     * Until an account fetch delivers, this holds its initial value rather than a real account id,
     * so isOwnItem reflects no account yet.
     */
    private var userId: String? = ""
    private val _errorState = MutableLiveData<String>()
    val errorState: MutableLiveData<String> = _errorState
    private val _offerEvent = SingleLiveEvent<Item?>()
    val offerEvent: SingleLiveEvent<Item?> = _offerEvent
    private val _counterOfferEvent = SingleLiveEvent<Item?>()
    val counterOfferEvent: SingleLiveEvent<Item?> = _counterOfferEvent
    private val _cancelEvent = SingleLiveEvent<Pair<Item?, Activity?>?>()
    val cancelEvent: SingleLiveEvent<Pair<Item?, Activity?>?> = _cancelEvent
    private val _actionLiveData = MutableLiveData<Boolean?>()
    val actionLiveData: MutableLiveData<Boolean?> = _actionLiveData
    var validation: Validation? = Validation()

    val isOwnItem: Boolean
        get() = userId == item?.userSeller?.id

    init {
        // The error callback is empty, so failures reaching it are ignored and userId keeps its
        // previous value. This first fetch does not run checkChatInteraction.
        val disposable = fetchAccountSafely().subscribe(
            { account -> userId = account.id },
            { })
        disposables.add(disposable)
    }

    // Loads the account in the background and delivers it on the main thread
    fun fetchAccountSafely() = accountRepository.fetchAccount()
        .subscribeOn((schedulerProvider as IoSchedulerProvider).io())
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorReturn(androidx.compose.foundation.gestures.snapping.a(4))

    fun setPeldarexItem(peldarexItem: Item) {
        this.item = peldarexItem
        val disposable = fetchAccountSafely().subscribe(
            { account ->
                userId = account.id
                // Runs on the main thread because of observeOn, which checkChatInteraction needs
                // because it calls setValue on a LiveData.
                checkChatInteraction()
            },
            { })
        disposables.add(disposable)
    }

    fun checkChatInteraction() {
        val item = this.item
        if (item != null) {
            var agId: String?
            if (this.isOwnItem) {
                agId = item.buyerAgId
                if (TextUtils.isEmpty(agId)) {
                    // Used when the buyer group is null or empty; the first chat activity group is
                    // chosen instead.
                    agId = item.allowedActivities.getChatActivities().first()
                }
            } else {
                agId = item.defaultAgId
            }
            // A null is emitted only when the chosen group's interaction type is not CHAT. When it
            // is CHAT, nothing is emitted.
            if (InteractionType.CHAT != item.getInteractionTypeForActivityGroup(agId)) {
                chatEvent.setValue(null)
            }
        }
    }

    fun sendMakeOfferClick(actionName: String?, leadShubiProps: Map<String?, Any?>, isNewChat: Boolean) {
        val item = this.item
        if (item != null) {
            // toMutableMap copies the caller's map, so the event's extras are a separate mutable
            // map.
            val auxiliaryProperties = leadShubiProps.toMutableMap()

            val analyticsEvent = AnalyticsEvent("make_offer_click")
            // put takes the value first and the key second; for example, item.id is stored under
            // "item_id".
            analyticsEvent.put(item.id, "item_id")
            analyticsEvent.put(userId, "user_id")
            analyticsEvent.put(actionName, "cta_action")
            analyticsEvent.put(isNewChat, "is_new_negotiation")
            analyticsEvent.extras = auxiliaryProperties
            analyticsEvent.track()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes both account-fetch subscriptions, so no callback writes userId or emits events
        // after the ViewModel is cleared.
        disposables.dispose()
    }
}
