/*
 * Holds the state of one chat screen and exposes it as LiveData. loadChat records the item and
 * chat ids and fetches the chat on the io scheduler; ChatConsumer and ErrorConsumer then call
 * applyChat or post to errorLiveData. applyChat adds header rows and starts LoadChatCoroutine for
 * the first activity not marked as the user's own. It then posts the entries, chat, send state,
 * banner, alert and bottom sheet. Rx subscriptions stay in disposables until onCleared, and
 * coroutines run in viewModelScope.
 */
package app.resources

import account.AddressRepository
import account.ChatRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.callbacks.CallbackDispatcher2
import app.cache.EventDispatcher
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import app.coroutines.ErrorMapper
import app.dispatch.ChatService
import app.dispatch.ResponseMapper3
import app.livedata.events.SingleLiveEvent
import app.resources5.MediaUrlProvider
import com.peldarex.android.core.common.entity.UiBanner
import com.peldarex.android.core.common.entity.item.ActivityAlert
import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.core.common.entity.item.ChatMessage
import com.peldarex.android.core.common.entity.item.DialogItem
import com.peldarex.android.core.common.entity.item.FloatingBottomSheet
import com.peldarex.android.core.common.entity.item.MessageState
import com.peldarex.android.core.common.entity.item.UserActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import preferences.PrefsManager

class ChatViewModel(
    val schedulerProvider: SchedulerProvider,
    val chatRepository: ChatService,
    val messageRepository: ChatService,
    val entryBuilder: ItemRemoteRepository,
    val activityRepository: ChatService,
    val itemRepository: ChatService,
    val dialogRepository: AddressRepository,
    val userRepository: ChatService,
    val alertRepository: ChatService,
    val bannerRepository: ChatService,
    val offerRepository: ChatRepository,
    val errorMapper: ErrorMapper,
    val mediaUrl: MediaUrlProvider,
    val reviewSettings: PrefsManager
) : ViewModel() {

    /**
     * Always true, so applyChat posts every non-null floating bottom sheet.
     */
    val showBottomSheet = true

    // ===== Backing fields =====
    val chatLiveData = MutableLiveData<Chat>()
    val entriesLiveData = MutableLiveData<List<DialogItem<*>>>()
    val allowedActivitiesLiveData = MutableLiveData<Chat.AllowedActivities>()
    /**
     * Posted true by ChatConsumer kind 8 after the chat is applied.
     */
    val successEvent = SingleLiveEvent<Boolean>()
    /**
     * Receives whatever CommonUtils.getErrors returns, from ErrorConsumer and from both offer
     * coroutines.
     */
    val errorLiveData = MutableLiveData<Any>()
    val bottomSheetLiveData = MutableLiveData<FloatingBottomSheet>()
    val sendEnabledLiveData = MutableLiveData<Boolean>()
    val messageLiveData = MutableLiveData<Any>()
    val userEvent = SingleLiveEvent<Any>()
    val bannerLiveData = MutableLiveData<UiBanner>()
    /** The list position to return to once the messages are redrawn; null when there is none. */
    val scrollPosition = MutableLiveData<Int?>()
    val alertEvent = SingleLiveEvent<ActivityAlert>()
    /**
     * Receives the on_success list that ChatConsumer kind 0 finds in its result map.
     */
    val dismissEvent = SingleLiveEvent<Any>()
    /** The outcome of a chat action, as ReviewActionConsumer kind 26 posts it. */
    val chatState = MutableLiveData<app.livedata.events.StatusResult<String>>()

    // ===== Public LiveData views =====
    val chatData: MutableLiveData<Chat> get() = chatLiveData
    /**
     * These getters return the same objects as the backing fields, so a post through either name
     * reaches observers of both.
     */
    val entriesData: MutableLiveData<List<DialogItem<*>>> get() = entriesLiveData
    val errorData: MutableLiveData<Any> get() = errorLiveData
    val successData: SingleLiveEvent<Boolean> get() = successEvent
    val userData: SingleLiveEvent<Any> get() = userEvent
    val bottomSheetData: MutableLiveData<FloatingBottomSheet> get() = bottomSheetLiveData
    val sendEnabledData: MutableLiveData<Boolean> get() = sendEnabledLiveData
    val allowedData: MutableLiveData<Chat.AllowedActivities> get() = allowedActivitiesLiveData
    val alertData: SingleLiveEvent<ActivityAlert> get() = alertEvent
    val messageData: MutableLiveData<Any> get() = messageLiveData
    /**
     * Unlike its neighbours, this is its own instance rather than a view of a backing field.
     */
    val pendingEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    val bannerData: MutableLiveData<UiBanner> get() = bannerLiveData
    val dismissData: SingleLiveEvent<Any> get() = dismissEvent
    /** Set to true by the chat input when it starts sending the typed text. */
    val sendingMessage = MutableLiveData<Boolean>()
    /** Posted by the chat input's image button: true when the seller may send a proof of postage. */
    val sendImageEvent = SingleLiveEvent<Boolean>()
    /** The review sheet to show, posted when the deal asks for a review. */
    val floatingBottomSheetLiveData = MutableLiveData<FloatingBottomSheet>()

    // Observed by the dialog screen: entries shown from the toolbar, whether the buy-now review
    // row shows, and the result of a relist (true shows the success dialog).
    val toolbarLive = MutableLiveData<List<DialogItem<*>>>()
    val offerLive = MutableLiveData<Boolean>()
    val makeOfferEvent = SingleLiveEvent<Boolean?>()

    // ===== State holders =====
    var itemId: String = ""
    /**
     * Both ids stay empty until loadChat sets them; reload, sendActivity and LoadChatCoroutine
     * read them at call time.
     */
    var chatId: String = ""
    /**
     * Read by canSendMessage, so change it through setBusy, which also re-posts the send state.
     */
    @set:JvmName("setIsBusy")
    var isBusy = false
    var isLoaded = false
    /**
     * Every Rx request started here is added, so onCleared can dispose it.
     */
    val disposables = CompositeDisposable()

    var isFirstLoad = false
    var counter = 0
    var lastQuery = ""

    /**
     * Returns the loaded chat's own list, so changes to it change the chat. With no chat it
     * returns a new empty list each time, and changes to that list are lost.
     */
    val entries: MutableList<DialogItem<*>>
        get() = chatLiveData.value?.entries ?: mutableListOf()

    /**
     * Empty when no chat or user has been posted yet.
     */
    val myUserId: String
        get() = chatLiveData.value?.myUser?.id.orEmpty()

    val otherPartyName: String
        get() = chatLiveData.value?.otherParty?.name.orEmpty()

    override fun onCleared() {
        super.onCleared()
        // Disposing stops pending requests from calling back into a cleared view model.
        disposables.dispose()
    }

    fun reload() {
        // Repeats the last loadChat request; before any loadChat it uses two empty ids.
        loadChat(itemId, chatId)
    }

    /**
     * The ids are stored before the request, so reload and later requests use them. There is no
     * observeOn, so the consumers run on the io thread; that is why they use postValue.
     */
    fun loadChat(itemId: String, chatId: String) {
        this.itemId = itemId
        this.chatId = chatId
        val d = chatRepository
            .peldarexService
            .getChat(itemId, chatId)
            .map(
                CallbackDispatcher2(chatRepository, 25)
            )
            .subscribeOn((schedulerProvider as IoSchedulerProvider).ioScheduler)
            .subscribe(
                ChatConsumer(this, 5),
                ErrorConsumer(this, 5)
            )
        disposables.add(d)
    }

    /**
     * Finds the first ChatMessage whose activity id and text both match and sets its state in
     * place. It returns that item so the caller can redraw it, or null when nothing matches or no
     * chat is loaded. It posts nothing.
     */
    fun updateMessageState(
        id: String,
        message: String,
        state: MessageState
    ): DialogItem<*>? {
        for (item in entries) {
            val data = item.data
            if (data is ChatMessage && data.getActivityId() == id && data.message == message) {
                data.state = state
                return item
            }
        }
        return null
    }

    /**
     * Sends the text with the chat's own id and respondToActivityId taken from the posted chat,
     * each empty when no chat is posted. A success goes to ChatConsumer's default branch, so the
     * mapped result must be a Chat.
     */
    fun submitActivity(message: String) {
        val repo = messageRepository
        val itemId = this.itemId
        val chatRefId = chatData.value?.id.orEmpty()
        val activityKey = chatData.value?.respondToActivityId.orEmpty()
        val d = repo.peldarexService
            .sendMessage(itemId, chatRefId, activityKey, message)
            .map(
                ResponseMapper3(repo, 18)
            )
            .subscribeOn((schedulerProvider as IoSchedulerProvider).ioScheduler)
            .subscribe(
                ChatConsumer(this, 9),
                EventDispatcher(5, this, message)
            )
        disposables.add(d)
    }

    /**
     * Send state depends on isBusy, so it is recomputed from the currently posted chat.
     */
    fun setBusy(busy: Boolean) {
        isBusy = busy
        sendEnabledLiveData.postValue(canSendMessage(chatData.value))
    }

    companion object {
        @JvmStatic
        fun sendActivity(viewModel: ChatViewModel, activityType: String) {
            val d = viewModel
                .userRepository
                .sendChatMessage(
                    viewModel.itemId,
                    viewModel.chatId,
                    activityType,
                    null
                )
                .subscribeOn((viewModel.schedulerProvider as IoSchedulerProvider).ioScheduler)
                .subscribe(
                    ChatConsumer(viewModel, 2),
                    ErrorConsumer(viewModel, 2)
                )
            viewModel.disposables.add(d)
        }
    }

    /**
     * False when the chat or its allowed activities are null. Otherwise sending must be allowed
     * and not both busy and loaded. For example, busy with isLoaded false still gives true, while
     * busy and loaded gives false.
     */
    fun canSendMessage(chat: Chat?): Boolean {
        val allowed = chat?.allowedActivities
        if (allowed != null) {
            return allowed.sendMessage && (!isBusy || !isLoaded)
        }
        return false
    }

    /**
     * Inserts rows into chat.entries in place, so applying the same Chat twice adds the header
     * rows again. An empty list gets the summary at 0 and the empty-info row at 1. A list of 3
     * gets the summary at 0 and, when sending is allowed, the list-info row at 1, making 5.
     */
    fun applyChat(chat: Chat) {
        val entries = chat.entries
        if (entries.isEmpty()) {
            entries.add(0, DialogItem(14, 46, chat.summaryInfo))
            entries.add(1, DialogItem(15, 47, chat.emptyInfo))
        } else {
            entries.add(0, DialogItem(14, 46, chat.summaryInfo))
            if (chat.allowedActivities.sendMessage) {
                entries.add(1, DialogItem(1, 1, chat.listInfo))
            }
        }
        val id = chat.myUser.id
        val safeEntries = chat.entries.toList()
        // Iterates over a copy, so the scan reads a snapshot taken after the header rows are
        // added.
        val iterator = ArrayList(safeEntries).iterator()
        var lastTargetActivity = ""
        // Stops at the first activity not marked as mine for my user id. An entry whose data is
        // not a UserActivity throws here.
        while (iterator.hasNext()) {
            val other: UserActivity = (iterator.next()).data as UserActivity
            if (!other.isMyActivity(id)) {
                lastTargetActivity = other.getDialogActivityId()
                break
            }
        }
        // The coroutine runs only when a non-own activity was found, and it is cancelled with
        // viewModelScope.
        if (lastTargetActivity.isNotEmpty()) {
            val activityId = lastTargetActivity
            viewModelScope.launch {
                LoadChatCoroutine(this@ChatViewModel, activityId)()
            }
        }
        // Posts a copy of the list, so later insertions into chat.entries do not change what
        // observers already hold.
        entriesLiveData.postValue(chat.entries.toList())
        chatLiveData.postValue(chat)
        sendEnabledLiveData.postValue(canSendMessage(chat))
        allowedActivitiesLiveData.postValue(chat.allowedActivities)
        // Banner and alert are posted only when present, so the previous values remain otherwise.
        chat.uiBanner?.let { bannerLiveData.postValue(it) }
        chat.activityAlert?.let { alertEvent.postValue(it) }
        val bottomSheet = chat.floatingBottomSheet
        if (showBottomSheet && bottomSheet != null) {
            bottomSheetLiveData.postValue(bottomSheet)
        }
    }
}
