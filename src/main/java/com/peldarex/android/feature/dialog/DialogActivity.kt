/*
 * Hosts one chat conversation about an item: it reads an item id and a chat id ("ag_id") from the
 * launching intent, asks the chat view model to load that chat, and shows the result in a reversed
 * RecyclerView together with a chat input, a floating bottom sheet, a delivery-state view and a
 * swipe-to-refresh. Five view models (chat, delivery state, button, playback, deal) are built
 * lazily, and most of their LiveData streams are wired in onCreate to numbered handler objects
 * that call back into this activity. Two broadcast receivers are registered in onCreate and
 * removed in onDestroy. They reload the chat, or mark an activity as seen, when a broadcast names
 * the chat on screen. Errors, the make-offer sheet, image sharing and the update dialog are driven
 * through the public helper methods at the end.
 */
package com.peldarex.android.feature.dialog

import com.jakewharton.rxbinding4.view.clicks
import app.ads.AdHelper
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.bridge.ActionRouter
import app.callbacks.DialogClickListener2 as DialogButtonListener
import app.callbacks.ViewBindingFactory
import app.compat.SchedulerProvider
import app.compat.ViewUtils
import app.compat.ViewUtils2
import deal.step.DeliveryStateViewModel
import melvirio.DealActivityViewModel
import app.emailsettings.DelegatingObserver
import app.error.ui.ErrorDisplayMode
import app.error.ui.HandlerRegistry
import app.galsator.ButtonViewModel
import app.galsator.PlaybackViewModel
import app.helpers.createUnsafeLazy
import app.mapper2.AcceptOfferScreenConfigJsonMapper
import app.resources.ActionRunnable
import app.resources.ActivityRef
import app.resources.ActivityResultHandler
import app.resources.DialogViewModelFactoryGetter as ButtonViewModelFactoryGetter
import app.resources.ChatViewModel
import app.resources.ChatDialogCallbacks
import app.resources.DialogViewModelFactoryGetterTwo as ChatViewModelFactoryGetter
import app.resources.ColorResources
import app.resources.DialogViewModelFactoryGetterThree as DealViewModelFactoryGetter
import app.resources.DialogViewModelFactoryGetterFour as DeliveryStateViewModelFactoryGetter
import app.resources.DialogActionClickListener
import app.resources.DialogActionHandler
import app.resources.DialogAdapter
import app.resources.DialogEventHandler
import app.resources.DialogRefreshListener
import app.resources.DialogViewModelStoreOrExtrasGetter
import app.resources.FirstItemSpacingDecoration
import app.resources.LayoutChangeListener
import app.resources.DialogViewModelFactoryGetterFive as PlaybackViewModelFactoryGetter
import app.resources.RefreshBlockingTouchListener
import app.resources.StringResources
import app.resources.TopSnapScroller
import app.resources.ViewIds
import app.resources5.MediaUrlProvider
import app.resources5.MessageBroadcasts
import app.support.ItemActionHelper
import app.textwatch.BackPressedHandler
import app.ui.binding3.DialogActivityBinding
import chat.ImageTagConsumer
import chat.LifecycleDispatcher
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.core.common.deal.OfferInformation
import com.peldarex.android.core.common.entity.OfferSheet
import com.peldarex.android.core.common.entity.ShareImageInformation
import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.core.common.entity.item.ContextualMenu
import com.peldarex.android.core.common.entity.item.OfferType
import com.peldarex.android.core.common.entity.item.Validation
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.feature.dialog.makeofferbottomsheet.MakeOfferBottomSheet
import com.peldarex.android.feature.dialog.shareimage.DialogShareImageActivity
import dagger.hilt.android.AndroidEntryPoint
import app.dispatch2.DispatchHandler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import makeoffer.OfferChatListener
import androidx.activity.enableEdgeToEdge
import db.LifecycleDisposables as RxBindings
import com.jakewharton.rxbinding4.widget.textChanges

@AndroidEntryPoint
class DialogActivity : Hilt_DialogActivity(), OfferChatListener, ActivityRef {
    // region PROPERTIES
    @Inject
    lateinit var appPackageName: String

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var errorHandlerFactory: HandlerRegistry

    @Inject
    lateinit var accountCopier: AdHelper

    @Inject
    lateinit var itemActionHelper: ItemActionHelper

    @Inject
    lateinit var mediaUrlProvider: MediaUrlProvider

    @Inject
    lateinit var acceptOfferScreenConfigJsonMapper: AcceptOfferScreenConfigJsonMapper

    @Inject
    lateinit var actionRouter: ActionRouter

    var dialogAdapter: DialogAdapter? = null

    var firstItemSpacingDecoration: FirstItemSpacingDecoration? = null

    var topSnapScroller: TopSnapScroller? = null

    /**
     * Built on the first read of binding and reused after that. The first read is onCreate's
     * setContentView, so the views given to the window are the same ones every later binding
     * access touches.
     */
    val bindingLazy = createUnsafeLazy { ViewBindingFactory(this, 4).invoke() as DialogActivityBinding }
    val binding: DialogActivityBinding get() = bindingLazy.value

    /**
     * Each ViewModelLazy takes three getters: one DialogViewModelStoreOrExtrasGetter for the
     * store, one for the creation extras (each chosen by its number), and a factory getter. The
     * view model is created on the first read of value, and the same instance is returned
     * afterwards.
     */
    val chatViewModelLazy =
        ViewModelLazy(
            ChatViewModel::class,
            DialogViewModelStoreOrExtrasGetter(this, 4) as () -> ViewModelStore,
            ChatViewModelFactoryGetter(this) as () -> ViewModelProvider.Factory,
            DialogViewModelStoreOrExtrasGetter(this, 5) as () -> CreationExtras,
        )
    val chatViewModel: ChatViewModel
        get() = chatViewModelLazy.value

    val deliveryStateViewModelLazy =
        ViewModelLazy(
            DeliveryStateViewModel::class,
            DialogViewModelStoreOrExtrasGetter(this, 6) as () -> ViewModelStore,
            DeliveryStateViewModelFactoryGetter(this) as () -> ViewModelProvider.Factory,
            DialogViewModelStoreOrExtrasGetter(this, 7) as () -> CreationExtras,
        )

    val buttonViewModelLazy =
        ViewModelLazy(
            ButtonViewModel::class,
            DialogViewModelStoreOrExtrasGetter(this, 8) as () -> ViewModelStore,
            ButtonViewModelFactoryGetter(this) as () -> ViewModelProvider.Factory,
            DialogViewModelStoreOrExtrasGetter(this, 9) as () -> CreationExtras,
        )
    val galsaTorViewModel: ButtonViewModel
        get() = buttonViewModelLazy.value

    val playbackViewModelLazy =
        ViewModelLazy(
            PlaybackViewModel::class,
            DialogViewModelStoreOrExtrasGetter(this, 0) as () -> ViewModelStore,
            PlaybackViewModelFactoryGetter(this) as () -> ViewModelProvider.Factory,
            DialogViewModelStoreOrExtrasGetter(this, 1) as () -> CreationExtras,
        )
    val playbackViewModel: PlaybackViewModel
        get() = playbackViewModelLazy.value

    val dealViewModelLazy =
        ViewModelLazy(
            DealActivityViewModel::class,
            DialogViewModelStoreOrExtrasGetter(this, 2) as () -> ViewModelStore,
            DealViewModelFactoryGetter(this) as () -> ViewModelProvider.Factory,
            DialogViewModelStoreOrExtrasGetter(this, 3) as () -> CreationExtras,
        )
    val dealViewModel: DealActivityViewModel
        get() = dealViewModelLazy.value

    val compositeDisposable = CompositeDisposable()
    // endregion

    // region ACTIVITY RESULT
    companion object {
        const val DEFAULT_REQUEST_VALUE = 0
    }

    /**
     * The three launchers are property initializers, so they are registered during construction,
     * before the activity reaches STARTED, as the Activity Result API requires. Each one hands its
     * result to an ActivityResultHandler with its own number: 0, 1 or 2.
     */
    val dialogResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))

    val shareImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))

    val mediaResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2))
    // endregion

    // region RECEIVERS
    // Reloads the chat when the reload broadcast targets the item shown here
    val broadcastReceiver =
        object : BroadcastReceiver() {
            // itemId is null when the extra is missing. In that case the chat reloads only if the
            // view model's itemId is null as well.
            override fun onReceive(context: Context?, intent: Intent?) {
                val itemId = intent?.getStringExtra("item_id")
                val viewModel = chatViewModel
                // Broadcasts about any other item are ignored.
                if (viewModel.itemId == itemId) {
                    viewModel.reload()
                }
            }
        }

    // Marks an activity of the shown chat as seen
    val seenBroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null) {
                    val activity = this@DialogActivity
                    val itemId = intent.getStringExtra("item_id")
                    val agId = intent.getStringExtra("ag_id")
                    val activityId = intent.getStringExtra("activity_id")
                    // All three extras must be present and non-blank, and a broadcast missing any
                    // one of them is dropped. After that, both the item id and the chat id must
                    // match the chat on screen.
                    if (!itemId.isNullOrBlank() && !agId.isNullOrBlank() && !activityId.isNullOrBlank()) {
                        val viewModel = activity.chatViewModel
                        if (viewModel.itemId == itemId && viewModel.chatId == agId) {
                            // Posting to the RecyclerView puts the ActionRunnable on the main
                            // thread's message queue instead of running it inside onReceive. It
                            // therefore runs after work already queued for that view, such as a
                            // pending layout pass.
                            activity.binding.recyclerView.post(ActionRunnable(0, activity, activityId))
                        }
                    }
                }
            }
        }

    val backPressedCallback = BackPressedHandler(this, 2)

    val refreshListener = DialogRefreshListener(this)

    val actionHandler = DialogActionHandler(this, 8)

    val messageCallbacks = ChatDialogCallbacks(this)

    val reloadListener = DialogRefreshListener(this)
    // endregion

    // region LIFECYCLE
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must come first, because Hilt injects the fields there and appPackageName
        // is read further down.
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // This is the first read of binding, which inflates the layout.
        setContentView(binding.root)
        // The activity is passed as lifecycle owner, so the dispatcher drops this callback when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // The activity finishes only when both ids are missing or empty; either one alone is
        // enough to continue. finish() does not return from onCreate, so the rest of the setup
        // still runs, and loadChat below then receives "" for the missing ids.
        if (intent.extras?.getString("item_id").isNullOrEmpty() &&
            intent.extras?.getString("ag_id").isNullOrEmpty()
        ) {
            finish()
        }
        binding.deliveryState.setViewModel(this, deliveryStateViewModelLazy.value)

        // Every observer uses the activity as its owner. Values are therefore delivered only while
        // the activity is at least STARTED, and the observers are removed on destroy. Each stream
        // gets its own handler instance, told apart by the number passed with it.
        dealViewModel.dealDetails.observe(this, DelegatingObserver(DialogActionHandler(this, 12), 1))
        dealViewModel.dealPrompted.observe(this, DelegatingObserver(DialogEventHandler(this, 12), 1))
        dealViewModel.alertDetails.observe(this, DelegatingObserver(DialogEventHandler(this, 14), 1))
        dealViewModel.dealExtras.observe(this, DelegatingObserver(DialogEventHandler(this, 15), 1))
        dealViewModel.modalInfo.observe(this, DelegatingObserver(DialogEventHandler(this, 16), 1))
        dealViewModel.dealVisible.observe(this, DelegatingObserver(DialogEventHandler(this, 17), 1))
        dealViewModel.walletContext.observe(this, DelegatingObserver(DialogEventHandler(this, 18), 1))
        dealViewModel.dealReady.observe(this, DelegatingObserver(DialogEventHandler(this, 19), 1))
        dealViewModel.dealSaved.observe(this, DelegatingObserver(DialogEventHandler(this, 20), 1))
        dealViewModel.dealShared.observe(this, DelegatingObserver(DialogEventHandler(this, 21), 1))
        dealViewModel.dealReported.observe(this, DelegatingObserver(DialogEventHandler(this, 1), 1))
        dealViewModel.dealLiked.observe(this, DelegatingObserver(DialogEventHandler(this, 2), 1))
        dealViewModel.dealFavorited.observe(this, DelegatingObserver(DialogEventHandler(this, 3), 1))
        dealViewModel.dealWatched.observe(this, DelegatingObserver(DialogEventHandler(this, 4), 1))
        dealViewModel.dealHidden.observe(this, DelegatingObserver(DialogEventHandler(this, 5), 1))
        dealViewModel.alertReason.observe(this, DelegatingObserver(DialogEventHandler(this, 6), 1))
        dealViewModel.dealPinned.observe(this, DelegatingObserver(DialogEventHandler(this, 7), 1))
        dealViewModel.dealArchived.observe(this, DelegatingObserver(DialogEventHandler(this, 8), 1))
        dealViewModel.dealBlocked.observe(this, DelegatingObserver(DialogEventHandler(this, 9), 1))
        dealViewModel.dealMuted.observe(this, DelegatingObserver(DialogEventHandler(this, 10), 1))
        dealViewModel.dealDefault.observe(this, DelegatingObserver(DialogEventHandler(this, 13), 1))

        galsaTorViewModel.activityInfo.observe(this, DelegatingObserver(DialogEventHandler(this, 0), 1))
        galsaTorViewModel.heightData.observe(this, DelegatingObserver(DialogEventHandler(this, 11), 1))
        // The floating bottom sheet is bound to the same galsaTorViewModel instance whose
        // activityInfo and heightData streams are observed just above.
        binding.fbsDefault.setFloatingBottomSheetViewModel(this, galsaTorViewModel)
        binding.fbsDefault.setOnFbsActions(DialogEventHandler(this, 22))
        binding.fbsDefault.setOnPeldarexActions(DialogActionHandler(this, 0))

        playbackViewModel.attemptLiveData.observe(this, DelegatingObserver(DialogActionHandler(this, 7), 1))
        playbackViewModel.playbackStopEvent.observe(this, DelegatingObserver(DialogActionHandler(this, 9), 1))
        playbackViewModel.muteStateLive.observe(this, DelegatingObserver(DialogActionHandler(this, 10), 1))
        playbackViewModel.heightData.observe(this, DelegatingObserver(DialogActionHandler(this, 11), 1))

        binding.root.addOnLayoutChangeListener(LayoutChangeListener(this, 0))

        // A missing id becomes "". loadChat runs before its observers are added. That order is
        // fine: LiveData hands its latest value to an observer once it becomes active, so results
        // produced early are not lost.
        chatViewModel.loadChat(intent.extras?.getString("item_id") ?: "", intent.extras?.getString("ag_id") ?: "")
        chatViewModel.chatData.observe(this, DelegatingObserver(DialogEventHandler(this, 23), 1))
        chatViewModel.entriesData.observe(this, DelegatingObserver(DialogEventHandler(this, 26), 1))
        chatViewModel.allowedData.observe(this, DelegatingObserver(DialogEventHandler(this, 27), 1))
        chatViewModel.sendingMessage.observe(this, DelegatingObserver(DialogEventHandler(this, 28), 1))
        chatViewModel.toolbarLive.observe(this, DelegatingObserver(DialogEventHandler(this, 29), 1))
        chatViewModel.bottomSheetData.observe(this, DelegatingObserver(DialogActionHandler(this, 1), 1))
        chatViewModel.offerLive.observe(this, DelegatingObserver(DialogActionHandler(this, 2), 1))
        chatViewModel.floatingBottomSheetLiveData.observe(this, DelegatingObserver(DialogActionHandler(this, 3), 1))
        chatViewModel.makeOfferEvent.observe(this, DelegatingObserver(DialogActionHandler(this, 4), 1))
        chatViewModel.sendImageEvent.observe(this, DelegatingObserver(DialogActionHandler(this, 5), 1))
        chatViewModel.bannerData.observe(this, DelegatingObserver(DialogEventHandler(this, 24), 1))
        chatViewModel.alertData.observe(this, DelegatingObserver(DialogEventHandler(this, 25), 1))

        // With reverseLayout set to true, adapter position 0 is laid out at the bottom, next to
        // the input, and later positions stack upward.
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        (binding.recyclerView.layoutManager as LinearLayoutManager).stackFromEnd = true
        val decoration = FirstItemSpacingDecoration()
        binding.recyclerView.addItemDecoration(decoration)
        firstItemSpacingDecoration = decoration

        // Wire the chat input: text changes and throttled clicks on both action images
        val chatInput = binding.dialogChatInputView
        // The text stream and the two click streams below are subscribed here, not inside the
        // input view. Their disposables are tied to the input view or to its context's lifecycle.
        chatInput.callbacks = this
        val owner = chatInput.context as? LifecycleOwner
        val inputBinding = chatInput.binding
        val textChanges = (inputBinding.secondChild as EditText).textChanges()
        // textChanges emits the current text on subscribe, and skipInitialValue drops it, so only
        // real edits reach the handler. The subscription is added to the input view's own
        // disposables.
        textChanges.skipInitialValue()
            .subscribe(DispatchHandler(14, chatInput, this))
            .addTo(chatInput.disposables)
        // If the input's context is not a LifecycleOwner, owner is null and no lifecycle observer
        // is added. sendOwner and recordOwner below can be null in the same way, and they are
        // passed on as they are.
        owner?.lifecycle?.addObserver(LifecycleDispatcher(chatInput, 0))
        val sendView: View = inputBinding.firstChild
        val unit = TimeUnit.MILLISECONDS
        val sendOwner = sendView.context as? LifecycleOwner
        // throttleFirst lets the first click through and drops any others for the next 2000 ms.
        // For example, taps at 0, 500 and 2100 ms yield clicks at 0 and 2100.
        val sendDisposable =
            sendView.clicks().throttleFirst(2000L, unit).subscribe(ImageTagConsumer(sendView, chatInput, 0))
        RxBindings.bindToLifecycle(sendDisposable, sendOwner)
        val recordView: View = inputBinding.thirdChild
        val recordOwner = recordView.context as? LifecycleOwner
        val recordDisposable =
            recordView.clicks().throttleFirst(2000L, unit).subscribe(ImageTagConsumer(recordView, chatInput, 1))
        RxBindings.bindToLifecycle(recordDisposable, recordOwner)
        binding.dialogChatInputView.setDefaultState()

        val swipeRefreshLayout = binding.swipeRefreshLayout
        swipeRefreshLayout.setColorSchemeResources(ColorResources.going_green)
        swipeRefreshLayout.setOnTouchListener(RefreshBlockingTouchListener(swipeRefreshLayout, 0))
        swipeRefreshLayout.setOnRefreshListener(DialogRefreshListener(this))

        val filter = IntentFilter()
        // The reload action is built from the injected appPackageName, while the seen action below
        // uses the Context's packageName. A sender must use the matching prefix for each,
        // "<prefix>.reload" or "<prefix>.update_seen".
        filter.addAction(appPackageName + ".reload")
        MessageBroadcasts.registerReceiver(this, broadcastReceiver, filter)
        val seenFilter = IntentFilter()
        seenFilter.addAction(packageName + ".update_seen")
        MessageBroadcasts.registerReceiver(this, seenBroadcastReceiver, seenFilter)
        // The adapter is created last. Until this point dialogAdapter is null, so submitList does
        // nothing. messageCallbacks is passed to two of the constructor's parameters.
        dialogAdapter = DialogAdapter(this, messageCallbacks, this, messageCallbacks, actionHandler)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // This runs when the menu is built. If the chat has not loaded yet, chatLiveData holds
        // null and a ContextualMenu with an empty list is used instead. The relist entry is added
        // only when relistItem is non-null, with ViewIds.menu_item_relist_item as its id.
        val contextualMenu = chatViewModel.chatLiveData.value?.contextualMenu ?: ContextualMenu(emptyList())
        val relistItem = contextualMenu.relistItem
        if (relistItem != null) {
            menu.add(0, ViewIds.menu_item_relist_item, 0, relistItem.textResId)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow goes through the back dispatcher, so it takes the same path as
        // a system back press, including backPressedCallback when that callback is enabled.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Either condition is enough on its own; for example, a focused message field by itself marks
     * the chat busy. A null focusLiveData value is passed to ViewUtils2.isTrue as it is. setBusy
     * is called before super.onPause.
     */
    override fun onPause() {
        val inputBinding = binding.dialogChatInputView.binding
        // Busy while the message field or the review input has focus, checked at
        // the moment of pausing.
        chatViewModel.setBusy(
            (inputBinding.secondChild as EditText).hasFocus() || ViewUtils2.isTrue(playbackViewModel.focusLiveData.value),
        )
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The reload flag defaults to false. When the new intent has no extras, null is passed to
        // ViewUtils2.isTrue. The new intent is not stored with setIntent, so the intent property
        // elsewhere still refers to the launching one.
        if (ViewUtils2.isTrue(intent.extras?.getBoolean("reload", false))) {
            chatViewModel.reload()
        }
    }

    /**
     * Only quick taps are considered: an ACTION_UP less than 200 ms after its down event, while an
     * EditText or TextInputLayout holds focus. All other events go straight to super.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val currentView = currentFocus
        if (currentView != null) {
            val touchTime = event.eventTime - event.downTime
            if (event.action == MotionEvent.ACTION_UP && touchTime < 200L &&
                (currentView is EditText || currentView is TextInputLayout)
            ) {
                val location1 = IntArray(2)
                currentView.getLocationOnScreen(location1)
                val x1 = location1[0]
                val y1 = location1[1]
                // Converts the raw screen point into the field's parent coordinates by subtracting
                // the field's screen x and adding its left edge. Example: a field with left 16 and
                // right 216 sits at screen x 100. A tap at raw x 350 gives 350 + 16 − 100 = 266,
                // which is past 216, so it counts as outside.
                val x2 = event.rawX + currentView.left - x1
                val y2 = event.rawY + currentView.top - y1

                // A quick tap outside the focused field hides the keyboard
                if (x2 < currentView.left ||
                    x2 > currentView.right ||
                    y2 < currentView.top ||
                    y2 > currentView.bottom
                ) {
                    // A tap outside also marks the floating sheet as closed. The event is still
                    // dispatched normally below, so the tapped view receives it too.
                    ViewUtils2.hideKeyboard(this, currentFocus)
                    galsaTorViewModel.isSheetOpen = false
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Removes the two receivers registered in onCreate, then disposes the composite. Once a
     * CompositeDisposable is disposed, anything added to it later is disposed at once.
     */
    override fun onDestroy() {
        super.onDestroy()
        MessageBroadcasts.unregisterReceiver(this, broadcastReceiver)
        MessageBroadcasts.unregisterReceiver(this, seenBroadcastReceiver)
        compositeDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        chatViewModel.dismissData.observe(this, DelegatingObserver(DialogActionHandler(this, 6), 1))
    }
    // endregion

    // region LOAD DIALOG
    override fun onChatUpdated(chat: Chat?) {
        // The flag is set even when chat is null. Only a non-null chat is applied to the chat view
        // model.
        galsaTorViewModel.isChatUpdated = true
        val viewModel = chatViewModel
        if (chat != null) {
            viewModel.applyChat(chat)
        }
    }
    // endregion

    // region INTERNAL LOGIC
    /** Leaves the chat the way back does (app.resources.DialogEventHandler kinds 10 and 13). */
    fun proceed() = backPressedCallback.handleOnBackPressed()

    /** Closes the make-offer sheet if it is open (SwitchingDialogClickListener kind 0: an alert other than make_offer). */
    fun dismissOffer() {
        (supportFragmentManager.findFragmentByTag("make_offer_bottom_sheet") as? androidx.fragment.app.DialogFragment)?.dismissAllowingStateLoss()
    }

    /** The view model of the messages list. */
    fun messagesViewModel(): ChatViewModel = chatViewModel

    /** Shows [items] as the messages list (DialogEventHandler's last kind). */
    fun submitList(items: List<com.peldarex.android.core.common.entity.item.DialogItem<*>>) {
        // This does nothing until onCreate has created the adapter. Copying into a new ArrayList
        // keeps the adapter's list separate from the caller's. notifyDataSetChanged then rebinds
        // every row, without diffing old and new items.
        dialogAdapter?.let {
            it.items = ArrayList(items)
            it.notifyDataSetChanged()
        }
    }

    /** The header row's state; the header is always row 0 (DialogEventHandler kind 11). */
    var headerItem: HeaderItem? = null

    class HeaderItem(var state: Int?)

    /**
     * Makes two passes over the same list. In the first, each error that is not Silent goes to the
     * handler the registry returns for its code. In the second, each non-retryable error is acted
     * on: Silent ones show the deleted_question toast, set RESULT_CANCELED and finish, while the
     * others show their display message as a toast. Example: a non-Silent, non-retryable error is
     * handled in the first pass and toasted in the second, and a Silent, retryable error is
     * skipped by both. An empty list does nothing.
     */
    fun handleErrors(errors: List<PeldarexError>) {
        errors.filterNot { it.type == ErrorDisplayMode.Silent }.forEach {
            errorHandlerFactory
                .getHandler(it.code)
                .handle(it, this)
        }

        errors.filter { !it.retryable }.forEach {
            if (it.type == ErrorDisplayMode.Silent) {
                MessageBroadcasts.showToast(this, StringResources.deleted_question)
                setResult(RESULT_CANCELED)
                finish()
            } else {
                MessageBroadcasts.showMessageToast(this, it.getDisplayMessage(this))
            }
        }
    }

    /**
     * A null map shows nothing. Keys missing from the map become null fields. While the chat has
     * not loaded, the currency falls back to "" and the offer sheet to a default OfferSheet. The
     * offer type is always POSTAGE.
     */
    fun showMakeOfferSheet(offerData: Map<String, String>?) {
        offerData?.let {
            val data =
                OfferInformation(
                    chatViewModel.myUserId,
                    offerData["item_id"],
                    chatViewModel.chatId,
                    null,
                    offerData["activity_id"],
                    false,
                    OfferType.POSTAGE,
                    offerData["postage"],
                    offerData["postage_formatted"],
                    chatViewModel.chatLiveData.value?.item?.price?.currency ?: "",
                    false,
                    chatViewModel.isFirstLoad,
                    "",
                    "",
                    ViewUtils2.isTrue(chatViewModel.chatLiveData.value?.isUserSeller),
                    Validation(),
                    chatViewModel.chatLiveData.value?.offerSheet ?: OfferSheet(),
                    "",
                    "",
                    "",
                )
            val makeOfferBottomSheet = MakeOfferBottomSheet()
            // The data travels as a fragment argument under "offer_information", so it stays with
            // the sheet if the sheet is re-created.
            makeOfferBottomSheet.arguments = bundleOf("offer_information" to data)

            // dismissOffer looks the sheet up by this tag, so the two must change together.
            makeOfferBottomSheet.show(
                this.supportFragmentManager,
                "make_offer_bottom_sheet",
            )
        }
    }

    fun showUpdateRequiredDialog() {
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(StringResources.Feature_not_supported))
            .setMessage(getString(StringResources.Please_update_to_the_latest_version_of_Peldarex))
            .setPositiveButton(StringResources.Update, DialogActionClickListener(this, 2))
            .setNegativeButton(getString(StringResources.Cancel), DialogButtonListener(5))
            .create()
            .show()
    }

    /**
     * Reads chatData, not chatLiveData. If nothing is loaded yet, no activity is started. A null
     * respondToActivityId is sent as "". The result comes back through shareImageLauncher to
     * ActivityResultHandler number 1.
     */
    fun shareImage(isSuggestedPriceEnabled: Boolean) {
        val chat = chatViewModel.chatData.value
        if (chat != null) {
            val information =
                ShareImageInformation(
                    chat.item.id,
                    chat.id,
                    chat.respondToActivityId ?: "",
                    chat.myId,
                    false,
                    isSuggestedPriceEnabled,
                    true,
                )
            val intent =
                Intent(this, DialogShareImageActivity::class.java).apply {
                    putExtra("share_image_information", information)
                }
            shareImageLauncher.launch(intent)
        }
    }
    // endregion
}
