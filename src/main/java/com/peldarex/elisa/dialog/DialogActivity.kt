/*
 * Shows one chat, chosen by the item_id and ag_id intent extras, by building the layout binding by
 * hand and connecting its views to five view models. onCreate asks DialogViewModel to load the
 * chat, then observes LiveData on that and the other view models with this activity as lifecycle
 * owner, so each handler runs only while the screen is active. Actions in the views and view
 * models come back here through callback objects that hold this activity, such as showErrors,
 * showMakeOfferSheet, scrollToBottom and shareImage. Two broadcast receivers reload the chat or
 * mark an activity seen when their ids match the open chat. onPause, onResume and onDestroy save
 * input focus, re-attach the input-state observer, and release receivers and subscriptions.
 */
package com.peldarex.elisa.dialog

import activitybinding.ActivityDialogBinding
import analytics.AnalyticsTracker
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
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import backpress.BackPressedHandler
import chatinput.ChatInputClickConsumer
import chatinput.ChatInputListener
import chatupdates.ChatUpdateListener
import com.android.billingclient.api.O_2
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.elisa.core.deal.OfferInformation
import com.peldarex.elisa.core.entity.OfferSheet
import com.peldarex.elisa.core.entity.ShareImageInformation
import com.peldarex.elisa.core.entity.item.ContextualMenu
import com.peldarex.elisa.core.entity.item.Chat
import com.peldarex.android.core.common.entity.item.OfferType
import com.peldarex.elisa.core.entity.item.Validation
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.custom.views.BannerView
import com.peldarex.elisa.dialog.delivery.state.DeliveryStateView
import com.peldarex.elisa.dialog.delivery.state.DeliveryStateViewModel
import com.peldarex.elisa.dialog.floatingbottomsheet.FloatingBottomSheet
import com.peldarex.elisa.dialog.floatingbottomsheet.FloatingBottomSheetReview
import com.peldarex.elisa.dialog.floatingbottomsheet.FloatingBottomSheetReviewViewModel
import com.peldarex.elisa.dialog.floatingbottomsheet.FloatingBottomSheetViewModel
import com.peldarex.elisa.dialog.makeofferbottomsheet.MakeOfferBottomSheet
import com.peldarex.elisa.dialog.share.image.DialogShareImageActivity
import com.peldarex.elisa.dialog.viewholder.DialogChatInputView
import com.peldarex.elisa.wallet.melvirio.DealStateViewModel
import app.callbacks.DialogClickListener2 as DialogClickListener
import app.watchlist3.FunctionObserver
import dagger.hilt.android.AndroidEntryPoint
import dialogscreen.AllowedActivitiesAction
import dialogscreen.ChatItemDecoration
import dialogscreen.DialogButtonListener
import dialogscreen.DialogClickHandler
import dialogscreen.DialogConfig
import dialogscreen.DialogEventAction
import dialogscreen.DialogHost
import dialogscreen.DialogNavigator
import dialogscreen.DialogObserverAction
import dialogscreen.DialogResultCallback
import dialogscreen.R
import dialogscreen.SwipeTouchListener
import dialogscreen.WalletController
import app.error.ui.HandlerRegistry
import app.error.ui.ErrorDisplayMode as ErrorType
import app.rx.disposeWith
import db.isTrue
import com.jakewharton.rxbinding4.widget.textChanges
import app.image.ImageLoader
import inputbinding.DialogChatInputBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.resources.LayoutChangeListener
import refresh.RefreshListener
import C0.ParcelUtils
import app.compat.SchedulerProvider
import tasks.DialogRunnable
import textinput.TextChangeConsumer
import util.ActivityTask
import util.Preferences
import util.registerReceiverCompat
import util.showMessage
import util.showMessageRes
import util.unregisterReceiverCompat
import wallet.WalletProcess
import app.compat.ViewUtils2.setUpWindow as applyWindowStyle

@AndroidEntryPoint
class DialogActivity : Hilt_DialogActivity(), ChatInputListener, ChatUpdateListener, DialogHost {

    @Inject lateinit var analyticsTracker: AnalyticsTracker
    @Inject lateinit var appPackageName: String
    @Inject lateinit var dialogConfig: DialogConfig
    @Inject lateinit var schedulerProvider: SchedulerProvider
    @Inject lateinit var errorHandlerFactory: HandlerRegistry
    @Inject lateinit var navigator: DialogNavigator
    @Inject lateinit var walletProcess: WalletProcess
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var imageLoader: ImageLoader

    /**
     * Assigned in onCreate before any view is used; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityDialogBinding

    /**
     * Created at the very end of onCreate, so code reached during setup must not use it yet.
     */
    lateinit var walletController: WalletController

    /**
     * Holds the same decoration instance that onCreate adds to the RecyclerView, so later code can
     * reach it.
     */
    lateinit var itemDecoration: ChatItemDecoration

    /**
     * The shared chat view model: it loads the chat, owns currentItemId and currentChatId, and
     * exposes most of the LiveData observed in onCreate.
     */
    val dialogViewModel: DialogViewModel by viewModels()
    private val deliveryStateViewModel: DeliveryStateViewModel by viewModels()
    val floatingBottomSheetViewModel: FloatingBottomSheetViewModel by viewModels()
    val floatingBottomSheetReviewViewModel: FloatingBottomSheetReviewViewModel by viewModels()
    val dealStateViewModel: DealStateViewModel by viewModels()

    /**
     * Disposed in onDestroy. After that, a CompositeDisposable disposes anything added to it
     * straight away.
     */
    val disposables = CompositeDisposable()

    /**
     * The three launchers are registered while the field is initialised, because the Activity
     * Result API requires registration before the activity is started. Each shares
     * DialogResultCallback and passes a different index.
     */
    val relistLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DialogResultCallback(this, 0))

    val shareImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DialogResultCallback(this, 1))

    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), DialogResultCallback(this, 2))

    /**
     * Reloads the chat only when the broadcast's item_id equals the open item. A null intent gives
     * a null id, which matches only when currentItemId is null as well.
     */
    val broadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?
            ) {
                val itemId = intent?.getStringExtra("item_id")
                val model = dialogViewModel
                if (model.currentItemId == itemId) {
                    model.reload()
                }
            }
        }

    /**
     * Acts only when item_id, ag_id and activity_id are all non-blank, and item_id and ag_id match
     * the open item and chat. Otherwise the broadcast is ignored.
     */
    val seenBroadcastReceiver =
        object : BroadcastReceiver() {

            override fun onReceive(
                context: Context?,
                intent: Intent?
            ) {
                intent?.apply {
                    val itemId = getStringExtra("item_id")
                    val agId = getStringExtra("ag_id")
                    val activityId = getStringExtra("activity_id")

                    if (!itemId.isNullOrBlank() && !agId.isNullOrBlank() && !activityId.isNullOrBlank()) {
                        val model = dialogViewModel
                        if (model.currentItemId == itemId &&
                            model.currentChatId == agId
                        ) {
                            // Posted to the RecyclerView so the task runs on the UI thread after
                            // any pending layout pass, carrying the activity id from the
                            // broadcast.
                            binding.recyclerView.post(ActivityTask(4, this@DialogActivity, activityId))
                        }
                    }
                }
            }
        }

    /**
     * Registered with onBackPressedDispatcher in onCreate. The toolbar's home button also routes
     * through the dispatcher, so it reaches this callback too.
     */
    val backPressedCallback = BackPressedHandler(this, 20)

    val dismissCallback = DialogResultCallback(this, 3)

    val deliveryObserver = DialogObserverAction(this, 1)

    val onClickHandler = DialogClickHandler(this)

    /**
     * Works in two passes over the same list. First, every error whose type is not Silent goes to
     * the handler registered for its code. Second, only errors not yet reported are shown to the
     * user. Example: for an unreported Silent error plus a reported generic one, the first pass
     * handles only the generic error, and the second shows the deleted-question message, sets
     * result 0 and finishes.
     */
    fun showErrors(errors: List<PeldarexError>) {
        errors.forEach { error ->
            if (error.type != ErrorType.Silent) {
                errorHandlerFactory.getHandler(error.code)
                    .handle(error, this@DialogActivity)
            }
        }
        // An unreported error that is not Silent was already passed to its handler in the first
        // pass and also gets a message here.
        errors.filter { !it.reported }
            .forEach { error ->
                when (error.type) {
                    ErrorType.Silent -> {
                        showMessageRes(R.string.deleted_question, this@DialogActivity)
                        // 0 is Activity.RESULT_CANCELED, which tells the caller this screen closed
                        // without a result.
                        setResult(0)
                        finish()
                    }
                    else ->
                        showMessage(
                            this@DialogActivity,
                            error.resolveMessage(this@DialogActivity)
                        )
                }
            }
    }

    /**
     * Does nothing when payload is null. The item, activity and postage values come from the
     * payload map and may themselves be null when a key is missing.
     */
    fun showMakeOfferSheet(payload: Map<String, String>?) {

        payload?.let {
            // Values read from the chat fall back to defaults: currency to an empty string,
            // isUserSeller to false and offerSheet to a fresh OfferSheet when the chat, item or
            // price is not loaded.
            val offerInformation =
                OfferInformation(
                    dialogViewModel.getMyUserId(),
                    it["item_id"],
                    dialogViewModel.currentChatId,
                    null,
                    it["activity_id"],
                    false,
                    OfferType.POSTAGE,
                    it["postage"],
                    it["postage_formatted"],
                    dialogViewModel.chatLiveData.value?.item?.price?.currency
                        .orEmpty(),
                    false,
                    dialogViewModel.isInitialized,
                    "",
                    "",
                    (dialogViewModel.chatLiveData.value?.isUserSeller).isTrue(),
                    Validation(),
                    dialogViewModel.chatLiveData.value?.offerSheet
                        ?: OfferSheet(),
                    "",
                    "",
                    ""
                )

            val sheet =
                MakeOfferBottomSheet().apply {
                    arguments =
                        bundleOf("offer_information" to offerInformation)
                }

            // The tag lets the fragment manager find this sheet again. Each call shows a new sheet
            // instance.
            sheet.show(supportFragmentManager, "make_offer_bottom_sheet")
        }
    }

    /**
     * Posts the scroll only when scrollPositionEvent already holds a value. Posting defers the
     * work until after the RecyclerView's pending layout.
     */
    fun scrollToBottom() {

        if (floatingBottomSheetViewModel.scrollPositionEvent.value != null) {
            binding.recyclerView.post(DialogRunnable(this, 2))
        }
    }

    fun showUnsupportedVersionDialog() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.Feature_not_supported))
            .setMessage(getString(R.string.Please_update_to_the_latest_version_of_Peldarex))
            .setPositiveButton(R.string.Update, DialogButtonListener(this, 2))
            .setNegativeButton(getString(R.string.Cancel), DialogClickListener(19))
            .create()
            .show()
    }

    /**
     * Does nothing until chatEvent has a value. A missing respondToActivityId is sent as an empty
     * string.
     */
    fun shareImage(hasVideos: Boolean) {

        dialogViewModel.chatEvent.value
            ?.apply {
                ShareImageInformation(
                    item.id,
                    id,
                    respondToActivityId ?: "",
                    myId,
                    hasVideos,
                    true
                )
                    .also { information ->
                        val intent =
                            DialogShareImageActivity::class.java
                                .run { Intent(this@DialogActivity, this) }
                                .apply { putExtra("share_image_information", information) }

                        // The result comes back through shareImageLauncher's DialogResultCallback
                        // with index 1.
                        shareImageLauncher.launch(intent)
                    }
            }
    }

    /**
     * Reacts only to a short tap: an ACTION_UP less than 200 ms after its down event while an
     * EditText or TextInputLayout has focus. The event is always passed on to super afterwards, so
     * the view under the finger still receives it.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {

        currentFocus.apply {

            if (this != null && event.action == MotionEvent.ACTION_UP &&
                event.eventTime - event.downTime < 200
            ) {
                if (this is EditText || this is TextInputLayout) {

                    IntArray(2).also {
                        getLocationOnScreen(it)

                        // Turns the raw screen point into the focused view's parent coordinates by
                        // adding the view's left or top and subtracting its on-screen origin.
                        // Example: left 16, screen x 40 and rawX 30 give x = 30 + 16 − 40 = 6,
                        // which is less than left, so the tap is outside.
                        val x = event.rawX + left - it[0]
                        val y = event.rawY + top - it[1]

                        if (x < left || x > right || y < top || y > bottom) {
                            // click point outside the view area
                            O_2.f0(this@DialogActivity, this@DialogActivity.currentFocus)
                            // Keeps the sheet view model's focus flag in step after a tap outside
                            // the field.
                            floatingBottomSheetViewModel.isInputFocused = false
                        }
                    }
                }
            }
        }

        return super.dispatchTouchEvent(event)
    }

    /**
     * The update flag is set even for a null chat. A null chat then returns before the view model
     * is touched.
     */
    override fun onChatUpdated(chat: Chat?) {
        floatingBottomSheetViewModel.hasChatUpdate = true
        dialogViewModel.updateChat(chat ?: return)
    }

    /**
     * Setup order matters. The binding exists before any observer can touch views, and loadChat is
     * called before the chat observers are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Applied before the layout is inflated or set as content.
        applyWindowStyle(this)

        val view = layoutInflater.inflate(R.layout.activity_dialog, null, false)

        // looks up a required child of the inflated layout, failing with its resource name when absent
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        val banner = requireChild<BannerView>(R.id.banner)
        val chatDimmer = requireChild<View>(R.id.chatDimmer)
        val chatInputContainer = requireChild<FrameLayout>(R.id.chatInputContainer)
        val deliveryState = requireChild<DeliveryStateView>(R.id.deliveryState)
        val deliveryStateContainer = requireChild<FrameLayout>(R.id.deliveryStateContainer)
        val deliveryStateShadowBottom = requireChild<View>(R.id.deliveryStateShadowBottom)
        val dialogChatInputView = requireChild<DialogChatInputView>(R.id.dialogChatInputView)
        val dialogDimmer = requireChild<View>(R.id.dialogDimmer)
        val fbsDefault = requireChild<FloatingBottomSheet>(R.id.fbsDefault)
        val fbsReview = requireChild<FloatingBottomSheetReview>(R.id.fbsReview)
        val lineAboveChatInput = requireChild<View>(R.id.lineAboveChatInput)
        val recyclerView = requireChild<RecyclerView>(R.id.recyclerView)
        // The root is cast directly, so the layout's top element must be a ConstraintLayout. It is
        // passed twice to the binding, once as its root and once as rootLayout.
        val root = view as ConstraintLayout
        val swipeRefreshLayout = requireChild<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        val toolbar = requireChild<Toolbar>(R.id.toolbar)
        val toolbarDimmer = requireChild<View>(R.id.toolbarDimmer)
        val toolbarHelp = requireChild<TextView>(R.id.toolbarHelp)
        val toolbarTitle = requireChild<TextView>(R.id.toolbarTitle)

        binding = ActivityDialogBinding(
            root, banner, chatDimmer, chatInputContainer, deliveryState,
            deliveryStateContainer, deliveryStateShadowBottom, dialogChatInputView, dialogDimmer, fbsDefault,
            fbsReview, lineAboveChatInput, recyclerView, root, swipeRefreshLayout,
            toolbar, toolbarDimmer, toolbarHelp, toolbarTitle
        )
        setContentView(root)

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // The activity is finished only when both ids are missing or empty. One id alone is enough
        // to continue.
        if (intent.extras?.getString("item_id").orEmpty().isEmpty() &&
            intent.extras?.getString("ag_id").orEmpty().isEmpty()
        ) {
            finish()
        }

        binding.deliveryState.setViewModel(this, deliveryStateViewModel)

        // The event observers are tied to this activity's lifecycle and are removed automatically
        // when it is destroyed. Each pairs an event with its own callback index.
        dealStateViewModel.summaryDetailsEvent.observe(this, FunctionObserver(DialogObserverAction(this, 23), 17))
        dealStateViewModel.openCheckoutEvent.observe(this, FunctionObserver(DialogObserverAction(this, 26), 17))
        dealStateViewModel.openPaymentEvent.observe(this, FunctionObserver(DialogObserverAction(this, 27), 17))
        dealStateViewModel.openDealDetailsEvent.observe(this, FunctionObserver(DialogObserverAction(this, 28), 17))
        dealStateViewModel.openShippingLabelEvent.observe(this, FunctionObserver(DialogObserverAction(this, 29), 17))
        dealStateViewModel.openPostageEvent.observe(this, FunctionObserver(DialogEventAction(this, 0), 17))
        dealStateViewModel.openTrackingEvent.observe(this, FunctionObserver(DialogEventAction(this, 1), 17))
        dealStateViewModel.openCollectionEvent.observe(this, FunctionObserver(DialogEventAction(this, 2), 17))
        dealStateViewModel.openHelpEvent.observe(this, FunctionObserver(DialogEventAction(this, 3), 17))
        dealStateViewModel.openDisputeEvent.observe(this, FunctionObserver(DialogObserverAction(this, 13), 17))
        dealStateViewModel.openSupportEvent.observe(this, FunctionObserver(DialogObserverAction(this, 14), 17))
        dealStateViewModel.pickupLocationEvent.observe(this, FunctionObserver(DialogObserverAction(this, 15), 17))
        dealStateViewModel.openRefundEvent.observe(this, FunctionObserver(DialogObserverAction(this, 16), 17))
        dealStateViewModel.deliveryDetailsEvent.observe(this, FunctionObserver(DialogObserverAction(this, 17), 17))
        dealStateViewModel.openReceiptEvent.observe(this, FunctionObserver(DialogObserverAction(this, 18), 17))
        dealStateViewModel.parcelDeliveredEvent.observe(this, FunctionObserver(DialogObserverAction(this, 19), 17))
        dealStateViewModel.openProtectionEvent.observe(this, FunctionObserver(DialogObserverAction(this, 20), 17))
        dealStateViewModel.buyerDroppedOffEvent.observe(this, FunctionObserver(DialogObserverAction(this, 21), 17))
        dealStateViewModel.openTermsEvent.observe(this, FunctionObserver(DialogObserverAction(this, 22), 17))
        dealStateViewModel.openWalletEvent.observe(this, FunctionObserver(DialogObserverAction(this, 24), 17))
        dealStateViewModel.openCancellationEvent.observe(this, FunctionObserver(DialogObserverAction(this, 25), 17))

        floatingBottomSheetViewModel.actionEvent.observe(this, FunctionObserver(DialogEventAction(this, 4), 17))
        floatingBottomSheetViewModel.scrollPositionEvent.observe(this, FunctionObserver(DialogEventAction(this, 5), 17))

        binding.fbsDefault.setFloatingBottomSheetViewModel(this, floatingBottomSheetViewModel)

        // These two views report their button actions through callbacks rather than LiveData.
        binding.fbsDefault.setOnFbsActions(DialogEventAction(this, 6))
        binding.fbsDefault.setOnPeldarexActions(DialogEventAction(this, 7))

        floatingBottomSheetReviewViewModel.closeReviewEvent.observe(this, FunctionObserver(DialogEventAction(this, 8), 17))
        floatingBottomSheetReviewViewModel.dismissEvent.observe(this, FunctionObserver(DialogEventAction(this, 9), 17))
        floatingBottomSheetReviewViewModel.reviewInputFocused.observe(this, FunctionObserver(DialogEventAction(this, 10), 17))
        floatingBottomSheetReviewViewModel.persistentStateLiveData.observe(this, FunctionObserver(DialogEventAction(this, 11), 17))

        // Layout changes of the root are delivered to a listener that holds this activity.
        binding.rootLayout.addOnLayoutChangeListener(LayoutChangeListener(this, 2))

        // Missing extras become empty strings, so at most one of the two ids may be empty here.
        dialogViewModel.loadChat(
            intent.extras?.getString("item_id").orEmpty(),
            intent.extras?.getString("ag_id").orEmpty()
        )

        dialogViewModel.chatEvent.observe(this, FunctionObserver(DialogObserverAction(this, 5), 17))
        dialogViewModel.entriesLiveData.observe(this, FunctionObserver(DialogObserverAction(this, 6), 17))
        dialogViewModel.allowedActivitiesLiveData.observe(this, FunctionObserver(AllowedActivitiesAction(this), 17))
        dialogViewModel.chatEventView.observe(this, FunctionObserver(DialogObserverAction(this, 7), 17))
        dialogViewModel.pageLiveData.observe(this, FunctionObserver(DialogObserverAction(this, 8), 17))
        dialogViewModel.floatingBottomSheetLiveData.observe(this, FunctionObserver(DialogObserverAction(this, 9), 17))
        dialogViewModel.sendableLiveData.observe(this, FunctionObserver(DialogObserverAction(this, 10), 17))
        dialogViewModel.errorLiveData.observe(this, FunctionObserver(DialogObserverAction(this, 11), 17))
        dialogViewModel.errorEvent.observe(this, FunctionObserver(DialogObserverAction(this, 12), 17))
        dialogViewModel.errorEventView.observe(this, FunctionObserver(DialogObserverAction(this, 2), 17))
        dialogViewModel.uiBannerLiveData.observe(this, FunctionObserver(DialogObserverAction(this, 3), 17))
        dialogViewModel.activityAlertEventView.observe(this, FunctionObserver(DialogObserverAction(this, 4), 17))

        // reverseLayout is true, so position 0 is laid out at the bottom edge of the list.
        // stackFromEnd is also set.
        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, true)
        (binding.recyclerView.layoutManager as LinearLayoutManager).stackFromEnd = true

        val decoration = ChatItemDecoration()
        binding.recyclerView.addItemDecoration(decoration)
        itemDecoration = decoration

        // wire the chat input view: text changes, lifecycle and throttled button clicks
        val chatInputView = binding.dialogChatInputView
        chatInputView.listener = this
        val owner = chatInputView.context as? LifecycleOwner
        val inputBinding = chatInputView.binding
        val editText = inputBinding.chatInputEditText
        // skipInitialValue drops the emission of the field's current text on subscribe, so only
        // real edits reach TextChangeConsumer.
        val textDisposable =
            textChanges(editText).skipInitialValue()
                .subscribe(TextChangeConsumer(4, chatInputView, this))
        chatInputView.compositeDisposable.b(textDisposable)
        // The observer is added only when the input view's context is a LifecycleOwner. Otherwise
        // owner is null and nothing is registered.
        owner?.lifecycle?.addObserver(androidx.navigation.a(chatInputView, 2))

        val button2 = inputBinding.button2
        val button2Owner = button2.context as? LifecycleOwner
        // Clicks pass through a 2000 ms throttle before reaching the consumer. Index 0 marks
        // button2 and index 1 marks button1.
        val button2Disposable =
            ParcelUtils.throttledClicks(button2, 2000L, TimeUnit.MILLISECONDS)
                .subscribe(ChatInputClickConsumer(button2, chatInputView, 0))
        // The button's context is passed as the owner and is null when that context is not a
        // LifecycleOwner.
        disposeWith(button2Disposable, button2Owner)

        val button1 = inputBinding.button1
        val button1Owner = button1.context as? LifecycleOwner
        val button1Disposable =
            ParcelUtils.throttledClicks(button1, 2000L, TimeUnit.MILLISECONDS)
                .subscribe(ChatInputClickConsumer(button1, chatInputView, 1))
        disposeWith(button1Disposable, button1Owner)

        // Puts the input into its default state before the first chat data arrives.
        binding.dialogChatInputView.setDefaultState()

        binding.swipeRefreshLayout.run {
            setColorSchemeResources(R.color.going_green)
            setOnTouchListener(SwipeTouchListener(this, 0))
            // Pull-to-refresh is routed back to this activity through RefreshListener.
            setOnRefreshListener(RefreshListener(this@DialogActivity, 4))
        }

        val reloadFilter = IntentFilter()
        // The reload action uses the injected package name, while the seen action below uses the
        // runtime packageName. Senders must use the matching prefix.
        reloadFilter.addAction(appPackageName + ".reload")
        registerReceiverCompat(this, broadcastReceiver, reloadFilter)

        val seenFilter = IntentFilter()
        seenFilter.addAction(packageName + ".update_seen")
        registerReceiverCompat(this, seenBroadcastReceiver, seenFilter)

        // Created last, after the binding and all observers are in place.
        walletController = WalletController(this)
    }

    /**
     * The menu is built from whichever chat is loaded at the time. Before load, an empty
     * ContextualMenu is used and no relist entry is added.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        (dialogViewModel.chatLiveData.value?.contextualMenu ?: ContextualMenu(emptyList()))
            .let {
                // The relist entry is added only when the chat's menu offers relistItem, using
                // that entry's text resource.
                it.relistItem
                    ?.run {
                        menu.add(
                            Menu.NONE,
                            R.id.menu_item_relist_item,
                            Menu.NONE,
                            textResId
                        )
                    }
            }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Both receivers are unregistered here, matching their registration in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiverCompat(this, broadcastReceiver)
        unregisterReceiverCompat(this, seenBroadcastReceiver)

        disposables.dispose()
    }

    /**
     * Only a true reload extra has an effect. Item and chat ids in the new intent are not read, so
     * the chat already open is what reloads.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if ((intent.extras?.getBoolean("reload", false)).isTrue()) {
            dialogViewModel.reload()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            // Sends the toolbar's up arrow through the dispatcher so backPressedCallback handles
            // it like a system back press.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    /**
     * Focus is read before super.onPause. It counts as focused if either the chat input or the
     * review input holds focus, and a missing review value counts as false.
     */
    override fun onPause() {
        // Binds the chat input views from the root layout to read the edit text's current focus.
        val inputBinding = DialogChatInputBinding.bind(binding.rootLayout)
        val isChatInputFocused = inputBinding.chatInputEditText.hasFocus()

        dialogViewModel.setInputFocused(
            isChatInputFocused || (floatingBottomSheetReviewViewModel.reviewInputFocused.value).isTrue()
        )

        super.onPause()

        walletProcess
            .run { (compositeDisposable as CompositeDisposable).f() }
    }

    /**
     * The old observers are removed before a new one is added, so each resume leaves exactly one
     * input-state observer instead of one more each time. The new observer also receives the
     * event's current value.
     */
    override fun onResume() {
        super.onResume()

        dialogViewModel.inputStateEvent.removeObservers(this)
        dialogViewModel.inputStateEvent.observe(this, FunctionObserver(DialogObserverAction(this, 0), 17))
    }
}
