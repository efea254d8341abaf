/*
 * Builds the wallet screen: it inflates the binding, sets up the toolbar, asks the view model to
 * refresh the wallet, and feeds each of the view model's LiveData streams to its own
 * WalletActionHandler instance. Taps on the transfer button, the info icon and the help-info menu
 * view are clicks() streams throttled to one event per 2000 ms. Each subscription is bound to the
 * lifecycle of the view's context when that context is a LifecycleOwner. The "extra-show-empty"
 * intent flag is read in two places: onCreate passes it to refreshWallet, and onCreateOptionsMenu
 * skips the wallet menu when it is true. onStart reports the screen to ScreenTracker on every
 * start.
 */
package com.peldarex.android.feature.wallet

import com.jakewharton.rxbinding4.view.clicks
import app.activityresult.ActivityResultHandler
import app.payment.dropin.ScreenTracker
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.discover.CardActionLauncher
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.resources5.ActionDispatcher
import app.resources5.MediaUrlProvider
import dagger.hilt.android.AndroidEntryPoint
import app.binding3.WalletBinding
import app.callbacks.DialogClickListener
import db.LifecycleDisposables.bindToLifecycle
import app.helpers.createUnsafeLazy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.item.description.InsetsListener
import app.nav.routes.ConsentRoute
import app.helpcenter.FunctionObserver
import app.bridge.ActionRouter
import androidx.activity.enableEdgeToEdge
import app.resources3.ScrollChangedListener
import app.resources3.ToolbarElevationController
import app.resources.RefreshBlockingTouchListener
import app.resources7.ActivityFactoryProvider
import app.resources7.ActivityStoreProvider
import app.resources7.BuyNowWalletViewModel
import app.resources9.ColorResources
import app.resources7.MenuResources
import app.resources7.ResourceIds
import app.resources7.StringResources
import app.resources7.TransactionListAdapter
import app.resources7.WalletActionHandler
import app.resources7.WalletEventConsumer
import app.resources7.WalletInitializer

@AndroidEntryPoint
class WalletActivity : Hilt_WalletActivity() {

    // ── Fields ──

    private val navigationClickListener = WalletInitializer(this, 0)

    @Inject
    lateinit var mediaUrl: MediaUrlProvider

    @Inject
    lateinit var navigator: ActionRouter

    /**
     * First read by setContentView in onCreate; the rest of onCreate reaches the toolbar, scroll
     * view, list and buttons through this binding.
     */
    val binding: WalletBinding by createUnsafeLazy { WalletInitializer(this, 1).invoke() as WalletBinding }
    /**
     * ViewModelLazy builds a ViewModelProvider from the store, factory and creation-extras
     * producers on first access, the refreshWallet call in onCreate, and caches the instance for
     * later reads.
     */
    val viewModel: BuyNowWalletViewModel by ViewModelLazy(
        BuyNowWalletViewModel::class,
        ActivityStoreProvider(this, 0) as () -> ViewModelStore,
        ActivityFactoryProvider(this),
        ActivityStoreProvider(this, 1) as () -> CreationExtras
    )

    /**
     * registerForActivityResult has to run before the activity is STARTED; as a field initializer
     * it runs while the activity is constructed, which meets that rule. Results are handed to
     * ActivityResultHandler.
     */
    val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler(this, 24)
    )

    /**
     * Set only when onCreateOptionsMenu inflates the wallet menu, so it stays null when the
     * "extra-show-empty" flag is true.
     */
    private var optionsMenu: Menu? = null

    /**
     * This listener and onEntryClickListener are passed to the TransactionListAdapter built in
     * onCreate.
     */
    private val itemClickListener = WalletActionHandler(this, 1)
    private val onEntryClickListener = WalletInitializer(this, 2)
    val onCardClickListener = WalletActionHandler(this, 2)
    val onWithdrawClickListener = WalletActionHandler(this, 3)
    val onTransfer = CardActionLauncher(this, 1)

    // ── Methods ──

    fun showWalletError() {
        // Every call builds and shows a new dialog, so two calls in a row stack two dialogs.
        MaterialAlertDialogBuilder(this)
            .setTitle(StringResources.wallet_error_title)
            .setMessage(StringResources.wallet_error_text)
            .setNeutralButton(StringResources.okay, DialogClickListener(this, 16))
            .create()
            .show()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The content view has to come from the binding before setSupportActionBar, because the
        // toolbar handed to it is a view inside that binding.
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            // Shows the up arrow; taps on it go to the navigation action set two steps below.
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        // The controller takes the toolbar and the action bar together, and the scroll listener
        // added next receives the same instance.
        val elevationController = ToolbarElevationController(binding.toolbar, supportActionBar)
        elevationController.setNavigationAction { navigationClickListener.invoke() }
        elevationController.applyFlatStyle(true)

        // Scroll changed listener
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener(
            ScrollChangedListener(0, binding.scrollView, elevationController)
        )

        enableEdgeToEdge()
        // Without the extra, the flag is false and the normal wallet is loaded.
        viewModel.refreshWallet(intent.getBooleanExtra("extra-show-empty", false))

        // Observe view model LiveData
        viewModel.refreshingLive.observe(this, FunctionObserver(
            WalletActionHandler(this, 4), 21
        ))

        // Each stream is observed with the activity as its owner. LiveData delivers updates only
        // while the activity is at least STARTED and drops the observer when it is destroyed.
        viewModel.loadingLive.observe(this, FunctionObserver(
            WalletActionHandler(this, 5), 21
        ))

        viewModel.payoutEnabledLive.observe(this, FunctionObserver(
            WalletActionHandler(this, 6), 21
        ))

        viewModel.balanceTotalLive.observe(this, FunctionObserver(
            WalletActionHandler(this, 7), 21
        ))

        viewModel.payoutBalanceLive.observe(this, FunctionObserver(
            WalletActionHandler(this, 8), 21
        ))

        viewModel.pendingBalanceLive.observe(this, FunctionObserver(
            WalletActionHandler(this, 9), 21
        ))

        viewModel.transactionsLive.observe(this, FunctionObserver(
            WalletActionHandler(this, 10), 21
        ))

        viewModel.kycPendingLive.observe(this, FunctionObserver(
            WalletActionHandler(this, 11), 21
        ))

        viewModel.kycMessageLive.observe(this, FunctionObserver(
            WalletActionHandler(this, 12), 21
        ))

        viewModel.busyLive.observe(this, FunctionObserver(
            WalletActionHandler(this, 0), 21
        ))

        // Throttled clicks on the action button
        run {
            // A tap at 0 ms passes and a tap at 500 ms is dropped by throttleFirst below; the next
            // tap that passes is one at 2000 ms or later.
            val button = binding.makeTransferButton
            val context = button.context
            val lifecycleOwner = if (context is LifecycleOwner) context else null
            val disposable = button.clicks()
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(ActionDispatcher(22, button, this))
            // The owner is null when the button's context is not a LifecycleOwner; bindToLifecycle
            // receives it as it is.
            bindToLifecycle(disposable, lifecycleOwner)
        }

        // Swipe refresh layout
        binding.walletRefresher.setColorSchemeResources(ColorResources.going_green_80)
        val swipeLayout = binding.walletRefresher
        // The listener gets the layout itself, so it can act on the refresh gesture before the
        // layout sees the touch.
        swipeLayout.setOnTouchListener(RefreshBlockingTouchListener(swipeLayout, 4))
        swipeLayout.setOnRefreshListener(InsetsListener(this, 24))

        // Transaction list recycler view
        val recyclerView = binding.recyclerView
        // mediaUrl is read below, after super.onCreate, where Hilt injects the activity's fields.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val adapter = TransactionListAdapter(
            mediaUrl.baseUrl,
            itemClickListener,
            onEntryClickListener
        )
        recyclerView.adapter = adapter

        // This is a second listener on the same scroll view. It gets the whole binding and the
        // activity, while the first one gets only the elevation controller.
        binding.scrollView.viewTreeObserver?.addOnScrollChangedListener(
            ScrollChangedListener(3, binding, this@WalletActivity)
        )
        // With nested scrolling off, the list does not scroll on its own, and drags inside it move
        // the outer scroll view.
        ViewCompat.setNestedScrollingEnabled(binding.recyclerView, false)

        // Throttled clicks on the card view
        run {
            val cardView = binding.infoIcon
            val context = cardView.context
            val lifecycleOwner = if (context is LifecycleOwner) context else null
            // Uses the same 2000 ms throttle as the transfer button, so a burst of taps on the
            // info icon counts once.
            val disposable = cardView.clicks()
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe(WalletEventConsumer(cardView, this, 1))
            bindToLifecycle(disposable, lifecycleOwner)
        }

        // Clear the decor view's padding
        window?.decorView?.setPadding(0, 0, 0, 0)
    }

    /**
     * When the flag is true nothing is inflated, so the search below finds no help item and only
     * true is returned.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val emptyFlag = intent.getBooleanExtra("extra-show-empty", false)
        if (!emptyFlag) {
            menuInflater.inflate(MenuResources.menu_wallet, menu)
            optionsMenu = menu
        }

        // Help info ActionView click
        val childMenuIterator = menu.children.iterator()
        var matchItem: android.view.MenuItem? = null
        // A linear scan that stops at the first item with the help-info id.
        while (childMenuIterator.hasNext()) {
            val item = childMenuIterator.next()
            if (item.itemId == ResourceIds.action_help_info) {
                matchItem = item
                break
            }
        }
        val helpInfoItem = matchItem

        if (helpInfoItem != null) {
            // actionView is null when the item has no action view set, and then no click stream is
            // attached.
            val actionView = helpInfoItem.actionView
            if (actionView != null) {
                val helpInfoView = actionView.findViewById<TextView>(ResourceIds.txvHelpInfo)
                if (helpInfoView != null) {
                    val view = helpInfoView
                    val context = view.context
                    val lifecycleOwner = if (context is LifecycleOwner) context else null
                    // Because onCreateOptionsMenu can run again when the menu is rebuilt, each run
                    // makes a new subscription on that run's view.
                    val disposable = view.clicks()
                        .throttleFirst(2000, TimeUnit.MILLISECONDS)
                        .subscribe(WalletEventConsumer(view, this, 0))
                    bindToLifecycle(disposable, lifecycleOwner)
                }
            }
        }
        // Returning true lets the menu be displayed.
        return true
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the screen is reported each time and
        // not just once per creation.
        ScreenTracker.trackScreen(this, ConsentRoute("my/wallet"))
    }

    companion object {
        // Read by the helper classes that serve this screen; they only touch it.
        const val DEFAULT_REQUEST_VALUE = 0
    }
}
