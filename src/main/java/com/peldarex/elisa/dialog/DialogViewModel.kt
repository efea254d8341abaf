/*
 * Loads one chat through the chat API, adds header rows to its entries and posts each part of it
 * to its own LiveData for the dialog screen. It also sends replies, activity responses and
 * seen-marks for that chat. loadChat stores the item and chat ids that reload, publishChat and
 * sendMessage later reuse, so it has to run before them. Each Rx subscription goes into one
 * CompositeDisposable, which onCleared disposes.
 */
package com.peldarex.elisa.dialog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import chat.ChatRepository
import chat.DialogRepository
import chat.ResponseMappers
import com.peldarex.elisa.core.entity.UiBanner
import com.peldarex.elisa.core.entity.item.ActivityAlert
import com.peldarex.elisa.core.entity.item.Chat
import com.peldarex.elisa.core.entity.item.ChatMessage
import com.peldarex.elisa.core.entity.item.DialogItem
import com.peldarex.elisa.core.entity.item.FloatingBottomSheet
import com.peldarex.elisa.core.entity.item.MessageState
import com.peldarex.elisa.core.entity.item.UserActivity
import common.ChatResponseMapper
import consumers.BoundConsumer
import dialogui.EntryBuilder
import dialogui.ResponseCallbacks
import dialogui.ViewModelCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.livedata.events.SingleLiveEvent
import app.resources5.MediaUrlProvider
import repository.ActivityRepositoryImpl
import repository.ActivityResponseMapper
import repository.ActivityStore
import repository.ItemRepository
import repository.ListingRepository
import repository.MessageRepository
import repository.OfferRepository
import app.compat.SchedulerProvider
import tracking.Tracker
import user.UserDataSource

class DialogViewModel(
    private val schedulerProvider: SchedulerProvider,
    private val chatRepository: ChatRepository,
    private val activityRepository: ActivityRepositoryImpl,
    private val entryBuilder: EntryBuilder,
    private val activityStore: ActivityStore,
    private val itemRepository: ItemRepository,
    private val dialogRepository: DialogRepository,
    private val messageRepository: MessageRepository,
    private val offerRepository: OfferRepository,
    private val listingRepository: ListingRepository,
    private val userDataSource: UserDataSource,
    private val tracker: Tracker,
    private val mediaUrlProvider: MediaUrlProvider,
) : ViewModel() {
    /**
     * Mutable sources stay private; each one is exposed further down through a read-only view
     * field.
     */
    private val chatLiveData = MutableLiveData<Chat>()
    private val entriesLiveData = MutableLiveData<List<DialogItem>>()
    private val allowedActivitiesLiveData = MutableLiveData<Chat.AllowedActivities>()
    private val chatEvent = SingleLiveEvent<Chat>()
    private val pageLiveData = MutableLiveData<Page>()
    private val floatingBottomSheetLiveData = MutableLiveData<FloatingBottomSheet>()
    private val sendableLiveData = MutableLiveData<Boolean>()
    private val errorLiveData = MutableLiveData<Throwable>()
    private val errorEvent = SingleLiveEvent<Throwable>()
    private val uiBannerLiveData = MutableLiveData<UiBanner>()
    private val activityAlertEvent = SingleLiveEvent<ActivityAlert>()
    private val dismissEvent = SingleLiveEvent<Any>()

    private val disposables = CompositeDisposable()

    /**
     * Each cast returns the same object under a read-only type, so values posted to the private
     * fields reach observers of these views; some are widened to nullable element types.
     */
    val chatLiveDataView = chatLiveData as LiveData<Chat>
    val entriesLiveDataView = entriesLiveData as LiveData<List<DialogItem>>
    val allowedActivitiesLiveDataView = allowedActivitiesLiveData as LiveData<Chat.AllowedActivities>
    val chatEventView = chatEvent as SingleLiveEvent<Chat>
    val pageLiveDataView = pageLiveData as LiveData<Page>
    val floatingBottomSheetLiveDataView = floatingBottomSheetLiveData as LiveData<FloatingBottomSheet?>
    val sendableLiveDataView = sendableLiveData as LiveData<Boolean?>
    val errorLiveDataView = errorLiveData as LiveData<Throwable?>
    /**
     * Unlike the other events, this one is public and has no private source, so any holder can
     * post to it.
     */
    val secondaryEvent = SingleLiveEvent<Any>()
    val errorEventView = errorEvent as SingleLiveEvent<Throwable>
    val uiBannerLiveDataView = uiBannerLiveData as LiveData<UiBanner>
    val activityAlertEventView = activityAlertEvent as SingleLiveEvent<ActivityAlert>
    val dismissEventView = dismissEvent as SingleLiveEvent<Any>

    /**
     * This is the live entry list of the current chat, so changes made through it alter the chat
     * in place; with no chat posted yet, a new empty list is returned and changes to it are lost.
     */
    val entries: List<DialogItem>
        get() = chatLiveData.value?.entries ?: arrayListOf()

    var searchQuery = ""

    private val showGalsaTor = true

    private var currentItemId: String = ""
    private var currentChatId: String = ""

    private var isReadOnly = false
    var isSendBlocked = false

    var isInitialized = false

    var unreadCount = 0

    /**
     * Empty until a chat with that user has been posted to chatLiveData.
     */
    val myUserId: String
        get() = chatLiveData.value?.myUser?.id.orEmpty()

    val otherPartyId: String
        get() = chatLiveData.value?.otherParty?.id.orEmpty()

    /**
     * Repeats the request with the ids stored by the last loadChat call.
     */
    fun reload() = loadChat(currentItemId, currentChatId)

    /**
     * find stops at the first entry whose ChatMessage matches both activity id and text, sets its
     * state in place and returns that item, or null if none matches; nothing is posted, so
     * observers see the new state only when they read the item again.
     */
    fun updateMessageState(activityId: String, message: String, state: MessageState) =
        entries.find {
            val data = it.data
            if (data is ChatMessage && data.getActivityId() == activityId && data.message == message) {
                data.state = state
                true
            } else {
                false
            }
        }

    fun respondToActivity(offerId: String) {
        val itemId = currentItemId
        // The chat id comes from the posted chat rather than currentChatId; a missing chat or
        // activity id falls back to an empty string.
        val chatId = chatLiveData.value?.id ?: ""
        val activityId = chatLiveData.value?.respondToActivityId.orEmpty()
        val disposable = activityRepository.api.respondToActivity(itemId, chatId, activityId, offerId)
                .map(ActivityResponseMapper(activityRepository, 0))
                .subscribeOn(schedulerProvider.io())
                .subscribe(ViewModelCallback(this, 20), BoundConsumer(22, this, offerId))
        // Kept in disposables so onCleared can cancel a request still in flight.
        disposables.add(disposable)
    }

    fun setDialogEnabled(isEnabled: Boolean) {
        isReadOnly = isEnabled
        // postValue lets this run off the main thread; the value is delivered on the main thread
        // later.
        sendableLiveData.postValue(canSendMessage(chatLiveData.value))
    }

    fun loadChat(itemId: String, chatId: String) {
        currentItemId = itemId
        currentChatId = chatId
        // Work runs on the io scheduler and no observeOn is set, so the callbacks may run off the
        // main thread.
        val disposable = chatRepository.api.getChat(itemId, chatId)
            .map(ChatResponseMapper(chatRepository, 13))
            .subscribeOn(schedulerProvider.io())
            .subscribe(ViewModelCallback(this, 10), ViewModelCallback(this, 11))

        disposables.add(disposable)
    }

    fun canSendMessage(chat: Chat?): Boolean {
        // Example: sendMessage allowed, isSendBlocked true and isReadOnly false gives true; with
        // both flags true it gives false; a null chat or null allowedActivities always gives
        // false.
        return chat?.allowedActivities?.sendMessage == true && !(isSendBlocked && isReadOnly)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun publishChat(chat: Chat) {
        // Header entries: the summary always, then either the empty state or the list info
        val chatEntries = chat.entries
        // Inserts go into chat.entries itself. An empty chat ends with two rows, summary then
        // empty info; a chat with three messages and sending allowed ends with five: summary, list
        // info, then the three messages.
        if (chatEntries.isEmpty()) {
            chatEntries.add(0, DialogItem(14, 32, chat.summaryInfo))
            chatEntries.add(1, DialogItem(15, 33, chat.emptyInfo))
        } else {
            chatEntries.add(0, DialogItem(14, 32, chat.summaryInfo))
            if (chat.allowedActivities.sendMessage) {
                chatEntries.add(1, DialogItem(1, 1, chat.listInfo))
            }
        }

        val myUserId = chat.myUser?.id.orEmpty()
        // Scans a copy of the entries, header rows included, skips any data that is not a
        // UserActivity and takes the first activity not owned by myUserId.
        val activityId = chat.entries.toList().asSequence()
            .mapNotNull { it.data as? UserActivity }
            .firstOrNull { !it.isMyActivity(myUserId) }
            ?.dialogActivityId
            .orEmpty()

        // The seen request is only sent when such an activity exists.
        if (activityId.isNotEmpty()) {
            val disposable = dialogRepository.api.markAsSeen(currentItemId, currentChatId, activityId)
                .map(ResponseMappers.markAsSeen)
                .subscribeOn(schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseCallbacks.onSuccess, ResponseCallbacks.onError)

            disposables.add(disposable)
        }

        // The entries LiveData gets a copy, so later changes to chat.entries do not alter the list
        // already posted.
        entriesLiveData.postValue(chat.entries.toList())
        chatLiveData.postValue(chat)
        sendableLiveData.postValue(canSendMessage(chat))
        allowedActivitiesLiveData.postValue(chat.allowedActivities)

        // Banner, alert and bottom sheet are posted only when the chat carries one; a missing
        // value leaves the previous one in place.
        chat.uiBanner?.let { uiBannerLiveData.postValue(it) }
        chat.activityAlert?.let { activityAlertEvent.postValue(it) }
        chat.floatingBottomSheet?.let {
            if (showGalsaTor) {
                floatingBottomSheetLiveData.postValue(it)
            }
        }
    }

    companion object {
        /**
         * JvmStatic makes this callable from Java as a static method; the view model is passed in
         * explicitly.
         */
        @JvmStatic
        fun sendMessage(dialogViewModel: DialogViewModel, message: String) {
            val id = dialogViewModel.currentItemId
            val chatId = dialogViewModel.currentChatId

            // Uses the ids stored by the last loadChat call; the result goes to the callbacks
            // bound to the given view model.
            val disposable = dialogViewModel.messageRepository.postMessage(id, chatId, message, null)
                .subscribeOn(dialogViewModel.schedulerProvider.io())
                .subscribe(ViewModelCallback(dialogViewModel, 4), ViewModelCallback(dialogViewModel, 5))

            dialogViewModel.disposables.add(disposable)
        }
    }
}
