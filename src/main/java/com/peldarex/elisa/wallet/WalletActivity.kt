/*
 * Shows the wallet screen. It inflates and binds the layout by hand, links the toolbar to a
 * scroll-driven visibility listener, and observes the view model's LiveData streams, each through
 * a callback built from this activity and an integer. Clicks on the transfer button, info icon and
 * help menu item go through helpers given a 2000 ms window before reaching WalletClickConsumer,
 * and each subscription is tied to the clicked view's lifecycle owner. The "extra-show-empty"
 * intent extra is read twice: once to start the view model in its empty state and once to skip
 * inflating the options menu.
 */
package com.peldarex.elisa.wallet

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import appbar.AppBarScrollChangeListener
import appbar.AppBarScrollListener
import bindings.ActivityWalletBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import config.AppConfig
import config.MediaUrl
import dagger.hilt.android.AndroidEntryPoint
import app.callbacks.DialogClickListener
import events.StartCallback
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import db.LifecycleDisposables as LifecycleUtils
import listeners.ScrollChangeListener
import org.bouncycastle.asn1.cryptopro.a
import results.ActivityResultHandler
import C0.ParcelUtils
import scroll.ScrollObserver
import touch.RefresherTouchListener
import app.compat.ViewUtils2 as ActivityHelpers
import wallet.R
import wallet.WalletActivityCallback
import wallet.WalletActivityListener
import wallet.WalletAdapter
import wallet.WalletClickConsumer
import wallet.WalletViewModelFactoryProducer
import wallet.WithdrawalCompleteObserver

@AndroidEntryPoint
class WalletActivity : Hilt_WalletActivity() {

    /**
     * Created lazily on first access through the supplied factory, so the first real use in
     * onCreate decides when the view model is built.
     */
    private val viewModel: WalletViewModel by viewModels(
        factoryProducer = WalletViewModelFactoryProducer(this)
    )

    /**
     * Read only after super.onCreate, once Hilt has injected it; reading it earlier would throw
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mediaUrl: MediaUrl

    @Inject
    lateinit var appConfig: AppConfig

    /**
     * Assigned only when the wallet menu is inflated, so it stays null while the activity runs in
     * the empty-state mode.
     */
    private var optionsMenu: Menu? = null
    private lateinit var binding: ActivityWalletBinding

    /**
     * Handed to the app bar scroll listener as its onVisibilityChanged handler.
     */
    private val navigationListener = WalletActivityListener(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binds the views of the layout, failing on the first one that is missing
        val view = layoutInflater.inflate(R.layout.activity_wallet, null, false)
        // Holds the ID of the view being looked up, so that when a lookup returns null the
        // exception below can name it; for example, a layout without divider stops at that step
        // with missingId still equal to R.id.divider.
        var missingId = R.id.appBar
        binding = run bind@{
            val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, missingId) ?: return@bind null
            missingId = R.id.availableBalance
            val availableBalance = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.availableText
            val availableText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.balanceContainer
            val balanceContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind null
            missingId = R.id.cardContainer
            val cardContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind null
            missingId = R.id.collapsingToolbar
            val collapsingToolbar =
                ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, missingId) ?: return@bind null
            missingId = R.id.divider
            val divider = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind null
            missingId = R.id.infoIcon
            val infoIcon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind null
            missingId = R.id.makeTransferButton
            val makeTransferButton = ViewBindings.findChildViewById<ShparkleButton>(view, missingId) ?: return@bind null
            missingId = R.id.payoutText
            val payoutText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.pendingBalance
            val pendingBalance = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.pendingText
            val pendingText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.pendingVerification
            val pendingVerification = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind null
            missingId = R.id.scrollView
            val scrollView = ViewBindings.findChildViewById<NestedScrollView>(view, missingId) ?: return@bind null
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@bind null
            missingId = R.id.totalBalance
            val totalBalance = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind null
            missingId = R.id.walletRefresher
            val walletRefresher = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, missingId) ?: return@bind null
            // The root must be a CoordinatorLayout; any other root type makes this cast throw
            // ClassCastException.
            ActivityWalletBinding(
                view as CoordinatorLayout, appBar, availableBalance, availableText,
                balanceContainer, cardContainer, collapsingToolbar, divider, infoIcon,
                makeTransferButton, payoutText, pendingBalance, pendingText, pendingVerification,
                recyclerView, scrollView, toolbar, totalBalance, walletRefresher
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        // The same inflated view that the binding wraps becomes the content, so every bound child
        // is the one on screen.
        setContentView(view)

        val toolbar = binding.toolbar
        toolbar.setNavigationIcon(R.drawable.ic_navigation_back)
        // The navigation icon is set on the toolbar before it becomes the support action bar, and
        // supportActionBar is read only after that call, so it is not null here.
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val actionBar = supportActionBar
        val appbarScrollListener = AppBarScrollListener().apply {
            this.toolbar = toolbar
            this.actionBar = actionBar
        }

        appbarScrollListener.onVisibilityChanged = navigationListener

        binding.scrollView.apply {
            // Sets the initial visibility before the scroll-change listener is attached, so the
            // toolbar state is correct before any scroll event arrives.
            appbarScrollListener.updateVisibility(true)
            viewTreeObserver.addOnScrollChangedListener(
                AppBarScrollChangeListener(this, appbarScrollListener, true, 1)
            )
        }

        ActivityHelpers.setUpWindow(this)

        // Defaults to false when the extra is absent, so the normal wallet state is shown.
        viewModel.initWithEmptyState(intent.getBooleanExtra("extra-show-empty", false))

        // Each stream is observed with this activity as lifecycle owner, so LiveData delivers
        // updates only while the activity is active and removes the observers when it is
        // destroyed.
        viewModel.wallet.observe(
            this,
            Observer(WalletActivityCallback(this, 4))
        )
        viewModel.walletEntries.observe(
            this,
            Observer(WalletActivityCallback(this, 5))
        )
        viewModel.walletMediaUrl.observe(
            this,
            Observer(WalletActivityCallback(this, 6))
        )
        viewModel.refreshingDone.observe(
            this,
            Observer(WalletActivityCallback(this, 7))
        )
        viewModel.refreshing.observe(
            this,
            Observer(WalletActivityCallback(this, 8))
        )
        viewModel.walletErrorResponse.observe(
            this,
            Observer(WalletActivityCallback(this, 9))
        )
        viewModel.withdrawalCompleteVisibility.observe(
            this,
            Observer(WithdrawalCompleteObserver(this))
        )
        viewModel.shouldShowDisabledStateAndText.observe(
            this,
            Observer(WalletActivityCallback(this, 10))
        )
        viewModel.errorResponseEvent.observe(
            this,
            Observer(WalletActivityCallback(this, 11))
        )
        viewModel.moveToEmptyWalletScreen.observe(
            this,
            Observer(WalletActivityCallback(this, 3))
        )

        val makeTransferButton: ShparkleButton = binding.makeTransferButton
        val unit = TimeUnit.MILLISECONDS

        // The button and a 2000 ms value are passed to the helper, and only the events it emits
        // reach the consumer.
        val makeTransferDisposable = a.d(makeTransferButton, 2000L, unit)
            .subscribe(WalletClickConsumer(makeTransferButton, this, 1))
        // The context is cast with as?, so the owner passed is null when the button's context is
        // not a LifecycleOwner.
        LifecycleUtils.disposeWith(makeTransferDisposable, makeTransferButton.context as? LifecycleOwner)

        val refresher = binding.walletRefresher

        refresher.setColorSchemeResources(R.color.going_green_80)
        // The custom touch listener is set alongside the refresh listener.
        refresher.setOnTouchListener(RefresherTouchListener(refresher, 5))
        // A swipe only calls viewModel.refresh().
        refresher.setOnRefreshListener { viewModel.refresh() }

        val recyclerView = binding.recyclerView

        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // mediaUrl.url is taken once here, so later changes to it do not reach this adapter.
        recyclerView.adapter = WalletAdapter(mediaUrl.url, entryClickListener, infoClickListener)

        binding.scrollView.viewTreeObserver?.addOnScrollChangedListener(ScrollChangeListener(2, binding, this))

        // Turning off nested scrolling lets the enclosing NestedScrollView handle scroll gestures
        // for the list as part of its own content.
        ViewCompat.setNestedScrollingEnabled(recyclerView, false)

        val infoIcon = binding.infoIcon

        val infoIconDisposable = ParcelUtils.throttledClicks(infoIcon, 2000L, unit)
            .subscribe(WalletClickConsumer(infoIcon, this, 2))
        LifecycleUtils.disposeWith(infoIconDisposable, infoIcon.context as? LifecycleOwner)

        // Runs after setUpWindow and clears any padding on the decor view.
        window?.decorView?.setPadding(0, 0, 0, 0)
    }

    /**
     * Registered as a property initializer, so registration happens before the activity reaches
     * STARTED, as the Activity Result API requires.
     */
    private val activityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultHandler(this, 29)
        )

    /**
     * Initialized at construction although declared below onCreate, so both click listeners
     * already exist when onCreate passes them to the adapter.
     */
    private val entryClickListener = WalletActivityCallback(this, 0)

    private val infoClickListener = WalletActivityListener(this, 1)

    private val balanceObserver = WalletActivityCallback(this, 1)

    private val refreshObserver = WalletActivityCallback(this, 2)

    private val scrollObserver = ScrollObserver(this, 2)

    /**
     * Shows a modal error with one neutral button whose clicks go to DialogClickListener.
     */
    fun showErrorDialog() {
        val alert = AlertDialog.Builder(this)
            .setTitle(R.string.wallet_error_title)
            .setMessage(R.string.wallet_error_text)
            .setNeutralButton(R.string.okay, DialogClickListener(this, 1))
            .create()
        alert.show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // In empty-state mode nothing is inflated, so the help item lookup below can find nothing
        // and the ?. chain skips the click wiring.
        if (!intent.getBooleanExtra("extra-show-empty", false)) {
            val inflater = menuInflater
            inflater.inflate(R.menu.menu_wallet, menu)
            optionsMenu = menu
        }

        // The help item's action view is searched for txvHelpInfo; each null step in the chain
        // leaves that button without a click subscription.
        val helpAndInfoMenuItem = menu.children.firstOrNull {
            it.itemId == R.id.action_help_info
        }

        val helpMenuItemActionView = helpAndInfoMenuItem?.actionView
        val helpMenuButton =
            helpMenuItemActionView?.findViewById<TextView>(R.id.txvHelpInfo)
        helpMenuButton?.apply {
            val helpDisposable = a.c(this, 2000L, TimeUnit.MILLISECONDS)
                .subscribe(WalletClickConsumer(this, this@WalletActivity, 0))
            LifecycleUtils.disposeWith(helpDisposable, context as? LifecycleOwner)
        }

        // Returning true shows the menu even when nothing was inflated into it.
        return true
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, so the activity is already started when notifyStarted is
        // called.
        LifecycleUtils.notifyStarted(this, StartCallback(6))
    }

    companion object {
        private val NO_FLAGS: Int = 0

    }
}
