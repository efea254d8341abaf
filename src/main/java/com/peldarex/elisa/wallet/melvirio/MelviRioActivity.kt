/*
 * Shows a deal summary screen for one item and dialog, whose ids come from the launching intent's
 * extras. onCreate inflates the layout and wires the toolbar, the list and pull-to-refresh. It
 * then hands the ids and a pixel dimension to MelviRioViewModel, starts a load, and observes that
 * model and DealStateViewModel, routing each event to an ActionListener built with its own
 * integer. Clicks on the item picture and the chat button are throttled, and their subscriptions
 * are bound to a lifecycle. showErrors passes errors to per-code handlers and shows messages for
 * the errors not yet reported.
 */
package com.peldarex.elisa.wallet.melvirio

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.peldarex.elisa.core.error.PeldarexError
import databinding.DealSummaryBinding
import db.LifecycleDisposables
import app.error.ui.HandlerRegistry
import app.error.ui.ErrorDisplayMode as ErrorSeverity
import app.image.ImageLoader
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.resources5.MessageBroadcasts as ErrorDisplayUtils
import app.iap.BackPressCallback
import com.peldarex.android.ui.item.LiveDataObserver
import app.resources9.ColorResources as ColorRes
import app.resources10.Dimen as Dimens
import app.resources10.DrawableResources as Drawables
import com.peldarex.android.R.string as StringRes2
import com.jakewharton.rxbinding4.view.clicks
import summary.ActionListener
import summary.CancelListener
import summary.Callbacks
import summary.ClickConsumer
import summary.DealSummaryView
import summary.DialogClickListener
import summary.ResultCallback
import summary.ViewAdapter
import touch.TouchListener
import ui.applyActivityStyle

class MelviRioActivity : Hilt_MelviRioActivity(), DealSummaryView {
    @Inject
    lateinit var melviRioCallbacks: Callbacks

    /**
     * Readable from outside but assignable only inside this class; reading it before it is
     * assigned throws.
     */
    lateinit var lastItemId: String
        private set
    private lateinit var binding: DealSummaryBinding
    private lateinit var viewAdapter: ViewAdapter
    /**
     * Both view models are scoped to this activity by viewModels(), so they outlive configuration
     * changes and keep their loaded state across a rotation.
     */
    private val summaryViewModel: MelviRioViewModel by viewModels()
    private val dealStateViewModel: DealStateViewModel by viewModels()

    @Inject
    lateinit var errorHandlerFactory: HandlerRegistry

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Sends toolbar navigation through the dispatcher, so the registered backPressCallback handles
     * it the same way as a system back press.
     */
    private val navigateBack: () -> Unit = { onBackPressedDispatcher.onBackPressed() }

    /**
     * Each listener wraps this activity with a different integer argument, and each is built once
     * per activity instance.
     */
    private val chatClickListener = ActionListener(this, 3)

    private val sellerClickListener = ActionListener(this, 0)

    private val helpClickListener = ActionListener(this, 1)

    private val retryListener = ActionListener(this, 2)

    private val ratingListener = ActionListener(this, 22)

    private val profileListener = ActionListener(this, 4)

    private val backPressCallback = BackPressCallback(this, 2)

    /**
     * registerForActivityResult must run before the activity reaches STARTED, which is why both
     * launchers are field initialisers rather than being created later on demand.
     */
    private val startForResult: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallback(this, 0)
    )

    private val startForResultAlt: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallback(this, 1)
    )

    companion object {
        const val INITIAL_STATE: Int = 0

        // Returns an empty string when the extra is absent, so callers test with isBlank instead
        // of checking for null.
        fun getItemId(i: Intent): String {
            return i.getStringExtra("EXTRA_ITEM_ID") ?: ""
        }

        fun getDialogId(i: Intent): String {
            return i.getStringExtra("EXTRA_DIALOG_ID") ?: ""
        }
    }

    /**
     * The order matters here. The content view is set before the binding's views are configured,
     * and the ids are assigned to the view model before loadMelviRio is called, so the first load
     * runs with them set.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = DealSummaryBinding.inflate(layoutInflater)
        val view: View = binding.getRoot()
        setContentView(view)
        // Registered with this activity as the owner, so the callback is removed automatically
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressCallback)

        val intent = getIntent()

        // Without both ids the screen is closed, but the setup below still runs
        if (getItemId(intent).isNotBlank()) {
            if (getDialogId(intent).isBlank()) {
                finish()
            }
        } else {
            finish()
        }

        val toolbar: Toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(Drawables.ic_navigation_back)

        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()?.setDisplayShowTitleEnabled(false)
        getSupportActionBar()
        toolbar.setNavigationOnClickListener { navigateBack() }

        applyActivityStyle(this)
        viewAdapter = ViewAdapter(this)

        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.getContext()))
        recyclerView.setAdapter(viewAdapter)

        val swipeRefreshLayout = binding.melviRioRefresher
        swipeRefreshLayout.setColorSchemeResources(ColorRes.going_green_80)
        swipeRefreshLayout.setOnTouchListener(TouchListener(swipeRefreshLayout, 6))

        // Pull-to-refresh reruns the same load that the initial setup triggers below.
        swipeRefreshLayout.setOnRefreshListener { summaryViewModel.loadMelviRio() }
        val summaryViewModel1 = summaryViewModel
        val itemId = getItemId(intent)
        val dialogId = getDialogId(intent)
        // The dimension is resolved to whole pixels for the current screen density before it is
        // stored as rating.
        val premiumHeight = getResources().getDimensionPixelSize(Dimens.premium_results_height)
        summaryViewModel1.itemId = itemId
        summaryViewModel1.dialogId = dialogId
        summaryViewModel1.rating = premiumHeight
        summaryViewModel1.loadMelviRio()

        // Each observer is tied to this activity's lifecycle, so it receives updates only while
        // the activity is at least started and is removed on destroy.
        summaryViewModel.loading.observe(this, LiveDataObserver(ActionListener(this, 13), 8))
        summaryViewModel.entries.observe(this, LiveDataObserver(ActionListener(this, 14), 8))
        summaryViewModel.error.observe(this, LiveDataObserver(ActionListener(this, 15), 8))
        summaryViewModel.melviRio.observe(this, LiveDataObserver(ActionListener(this, 16), 8))
        dealStateViewModel.dealCompletedLive.observe(this, LiveDataObserver(ActionListener(this, 17), 8))
        dealStateViewModel.alertLive.observe(this, LiveDataObserver(ActionListener(this, 18), 8))
        dealStateViewModel.shipmentLive.observe(this, LiveDataObserver(ActionListener(this, 19), 8))
        dealStateViewModel.walletContextLive.observe(this, LiveDataObserver(ActionListener(this, 20), 8))
        dealStateViewModel.refundLive.observe(this, LiveDataObserver(ActionListener(this, 21), 8))
        dealStateViewModel.reviewLive.observe(this, LiveDataObserver(ActionListener(this, 5), 8))
        dealStateViewModel.disputeLive.observe(this, LiveDataObserver(ActionListener(this, 6), 8))
        dealStateViewModel.shippingInfoLive.observe(this, LiveDataObserver(ActionListener(this, 7), 8))
        dealStateViewModel.itemInfoLive.observe(this, LiveDataObserver(ActionListener(this, 8), 8))
        dealStateViewModel.reasonLive.observe(this, LiveDataObserver(ActionListener(this, 9), 8))
        dealStateViewModel.closeLive.observe(this, LiveDataObserver(ActionListener(this, 10), 8))
        dealStateViewModel.extraLive.observe(this, LiveDataObserver(ActionListener(this, 11), 8))
        dealStateViewModel.defaultLive.observe(this, LiveDataObserver(ActionListener(this, 12), 8))

        val itemPicture = binding.itemPicture
        val unit = TimeUnit.MILLISECONDS
        // The safe cast yields null when the view's context is not a LifecycleOwner, and that null
        // is what bindToLifecycle receives.
        val owner1 = itemPicture.getContext() as? LifecycleOwner
        // throttleFirst lets the first click through and drops further clicks for 2000 ms. A
        // double tap with 300 ms between the taps therefore reaches the consumer only once.
        val disposable: Disposable = (itemPicture).clicks().throttleFirst(2000L, unit)
            .subscribe(ClickConsumer(itemPicture, this, 1))
        LifecycleDisposables.bindToLifecycle(disposable, owner1)

        val chatButton = binding.chatButton
        val owner2 = chatButton.getContext() as? LifecycleOwner
        // Gets the same 2000L and TimeUnit arguments as the picture's throttle, with a
        // ClickConsumer of its own.
        val disposable1: Disposable = org.bouncycastle.asn1.cryptopro.a.d(chatButton, 2000L, unit)
            .subscribe(ClickConsumer(chatButton, this, 0))
        LifecycleDisposables.bindToLifecycle(disposable1, owner2)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The extra defaults to false when it is absent, and in that case the current summary is
        // left as is.
        if (intent.getBooleanExtra("EXTRA_DIALOG_ID", false)) {
            summaryViewModel.loadMelviRio()
        }
    }

    /**
     * Makes two passes over the same list. Every non-silent error goes to the handler registered
     * for its code, and then each unreported, non-silent error also gets a message. For example,
     * errors A (silent, unreported) and B (non-silent, unreported) give one handler call and one
     * message, both for B.
     */
    fun showErrors(errors: List<PeldarexError>) {

        for (error in errors) {
            if (error.type != ErrorSeverity.Silent) {
                errorHandlerFactory.getHandler(error.code).handle(error, this)
            }
        }

        // Filtering happens after the handlers have run, so any error whose reported flag is set
        // by then gets no message.
        val list = ArrayList<PeldarexError>()

        for (error in errors) {
            if (!error.reported) {
                list.add(error)
            }
        }


        for (error in list) {
            if (error.type !== ErrorSeverity.Silent) {
                ErrorDisplayUtils.showMessage(this, error.resolveMessage(this))
            }
        }

    }

    // Fails fast when the callbacks were not injected
    fun checkCallbacks() {
        melviRioCallbacks
    }

    /**
     * The positive button passes a string resource id while the other texts pass resolved strings;
     * AlertDialog.Builder accepts both forms.
     */
    fun showUnsupportedDialog() {
        AlertDialog.Builder(this)
            .setTitle(getString(StringRes2.Feature_not_supported))
            .setMessage(getString(StringRes2.Please_update_to_the_latest_version_of_Peldarex))
            .setPositiveButton(StringRes2.Update, DialogClickListener(this, 3))
            .setNegativeButton(getString(StringRes2.Cancel), CancelListener(0))
            .create()
            .show()
    }
}
