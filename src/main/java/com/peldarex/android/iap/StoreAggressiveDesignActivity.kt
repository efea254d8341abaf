/*
 * Shows an in-app purchase store screen for one item, driven by the flow action and item id read
 * from the launching intent. onCreate binds the view, wires the four PurchaseViewModel LiveData
 * streams to StoreStateHandler instances, and starts the unified-store load once per ViewModel.
 * While started, billing events from ActivityFlow are subscribed on the io scheduler and handled
 * on the main thread; the subscription is cleared in onStop. Leaving the screen goes through
 * finish, which in the SELL context also opens the item screen.
 */
package com.peldarex.android.iap

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.MainThread
import androidx.annotation.StringRes
import androidx.core.content.IntentCompat
import app.ping.SettingsManager
import app.network.api.PeldarexApi2 as IapStoreApi
import app.billing2.IapController
import billing.IapFeatureLoader
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.iap.IAPFlowAction
import com.peldarex.android.core.common.entity.iap.IAPStartContext
import com.peldarex.android.core.common.entity.iap.IapUiFeature
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.ui.item.ShpItemActivity
import app.compat.SchedulerProvider
import app.compat.ViewUtils2
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.StoreBinding
import app.dispatch.IapUnifiedStoreMapper
import app.activity.flow.ActivityFlow
import app.activity.flow.SubscriptionLifecycleObserver
import app.compat.ViewUtils2.setUpWindow as attach
import app.helpers.createUnsafeLazy
import app.iap.BackPressCallback
import app.iap.IapResultConsumer
import app.iap.IapStateConsumer
import app.iap.PurchaseViewModel
import app.iap.StoreAppBarOffsetListener
import app.iap.StoreBillingConsumer
import app.iap.StoreErrorConsumer
import app.iap.StoreStateHandler
import app.iap.StoreInitAction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import app.profile2.DelegatingObserver as ObserverAdapter
import app.iap.overlay.DialogDismissListener
import app.iap.overlay.DialogPositiveListener
import app.core.handlers.ActionHandler as IapStoreDataSource
import app.core.handlers.AccountSyncManager as IapStoreRepository
import app.resources10.AnimationResIds
import app.resources10.MenuResourceIds
import app.resources10.StringResources
import app.resources10.ViewIds
import kotlin.Lazy as LazyValue
import app.nav.routes.ScreenRoute
import app.payment.dropin.ScreenTracker

@AndroidEntryPoint
class StoreAggressiveDesignActivity : Hilt_StoreAggressiveDesignActivity() {
    @Inject lateinit var dependencyHolder: IapController
    @Inject lateinit var analyticsTracker: SettingsManager
    @Inject lateinit var schedulerProvider: SchedulerProvider
    @Inject lateinit var billingManager: ActivityFlow

    /**
     * Inflated on first access of binding. onCreate reads it in setContentView, so that is where
     * inflation happens.
     */
    private val bindings : LazyValue<StoreBinding> = createUnsafeLazy { StoreBinding.inflate(layoutInflater) }
    val binding: StoreBinding get() = bindings.value
    internal var skipMenuItem: MenuItem? = null

    val viewModel: PurchaseViewModel by viewModels()

    /**
     * Read from the intent on every access rather than cached. It is null when the extra is
     * absent, and onCreate then closes the screen.
     */
    val iapFlowAction: IAPFlowAction? get() {
        return intent?.let { IntentCompat.getParcelableExtra(it, "EXTRA_IAP_ACTION", IAPFlowAction::class.java) }
    }
    /**
     * Falls back to an empty string when the intent has no item id, and that value is passed
     * unchanged to the store request and to the item screen.
     */
    val iapItemId: String get() {
        return intent?.getStringExtra("com.peldarex.android.iapitem")?: ""
    }

    private val lazyListItems = createUnsafeLazy { mutableListOf<Any>() }
    /** The product-group cards shown, in the order they were added. */
    val cardViews: MutableList<Any> get() = lazyListItems.value
    /** The cards' button design from the settings (StoreInitAction kind 3), read once. */
    val buttonTypeLazy = createUnsafeLazy(StoreInitAction(this, 3))
    /**
     * Holds only the billing-event subscription made in onStart. The store-load subscription is
     * kept by the ViewModel instead.
     */
    val compositeDisposable = CompositeDisposable()

    private val backPressCallback = BackPressCallback(this, 0)

    private val items = ArrayList<Any>()

    @MainThread
    override fun finish() {
        // The transition and the redirect depend only on the start context. When onCreate finishes
        // early because iapFlowAction is null, both checks are false and only super.finish runs.
        if (iapFlowAction?.iAPStartContext == IAPStartContext.SELL ||
            iapFlowAction?.iAPStartContext == IAPStartContext.EDIT) {
            ViewUtils2.applyActivityTransition(
                this,
                AnimationResIds.slide_in_from_right,
                AnimationResIds.exit_to_left
            )
            // Only SELL opens ShpItemActivity with the item id. EDIT gets the slide transition but
            // no new screen.
            if (iapFlowAction?.iAPStartContext == IAPStartContext.SELL) {
                val intent = Intent(this, ShpItemActivity::class.java).apply {
                    putExtra("extra_item_id", iapItemId)
                }
                startActivity(intent)
            }
        }
        super.finish()
    }

    @MainThread
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Registered before the null-action check, so the callback is attached even when the
        // screen finishes right away.
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        attach(this)

        // No flow action means there is no start context to load the store with, so the rest of
        // setup is skipped.
        if (iapFlowAction == null) {
            finish()
            return
        }

        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        // A blank title keeps the toolbar from showing the activity label. The visible title is
        // set on binding.itemTitle.
        toolbar.title = " "
        binding.itemTitle.text = intent?.getStringExtra("IAP_WITH_ITEM_TITLE") ?: ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.appBar.addOnOffsetChangedListener(
            StoreAppBarOffsetListener(this, binding.collapsingToolbar, binding.header)
        )

        // Each stream gets its own StoreStateHandler, told apart by the index 0 to 3. Observing
        // with this activity as owner stops delivery once it is destroyed.
        viewModel.featuresLiveData.observe(this, ObserverAdapter(StoreStateHandler(this, 0), 6))
        viewModel.purchaseStateLiveData.observe(this, ObserverAdapter(StoreStateHandler(this, 1), 6))
        viewModel.purchaseRequestLiveData.observe(this, ObserverAdapter(StoreStateHandler(this, 2), 6))
        viewModel.purchaseResultLiveData.observe(this, ObserverAdapter(StoreStateHandler(this, 3), 6))

        iapFlowAction?.let { iapAction ->
            val storeViewModel = viewModel
            val itemId = iapItemId
            // The store is only loaded while no features have been delivered yet
            if (storeViewModel.featuresLiveData.value == null) {
                storeViewModel.itemId = itemId
                val iapStartContext = iapAction.iAPStartContext
                val repository: IapStoreRepository = storeViewModel.iapRepository
                val dataSource: IapStoreDataSource = repository.repository as IapStoreDataSource
                val api: IapStoreApi = dataSource.first as IapStoreApi
                // The request takes the item id and the start context id. The result is mapped,
                // then passed to a loader that returns another stream, all subscribed on the io
                // scheduler.
                val disposable = api.getUnifiedStore(itemId, iapStartContext.id)
                    .map(IapUnifiedStoreMapper(dataSource, 0))
                    .flatMap(IapFeatureLoader(repository, 1))
                    .subscribeOn(storeViewModel.schedulerProvider.io())
                    .doOnSubscribe(IapStateConsumer(storeViewModel, 2))
                    .subscribe(IapResultConsumer(storeViewModel, 2), IapStateConsumer(storeViewModel, 3))
                // Adding the subscription to the ViewModel's disposables ties it to the
                // ViewModel's lifetime, so it keeps running across activity recreation.
                storeViewModel.disposables.add(disposable)
            }
        }

        lifecycle.addObserver(SubscriptionLifecycleObserver(billingManager))
    }

    @MainThread
    override fun onDestroy() {
        super.onDestroy()

        lifecycle.removeObserver(SubscriptionLifecycleObserver(billingManager))
    }

    @MainThread
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val isSkippable: Boolean
        // Returning true only for SELL and EDIT makes the menu show only in those contexts.
        // skipMenuItem stays null in every other context.
        if (iapFlowAction?.iAPStartContext == IAPStartContext.SELL || iapFlowAction?.iAPStartContext == IAPStartContext.EDIT) {
            isSkippable = true
            menuInflater.inflate(MenuResourceIds.menu_skip, menu)
            skipMenuItem = menu.findItem(ViewIds.skip_item)
            // The skip item starts hidden, and nothing in this class makes it visible again.
            skipMenuItem?.isVisible = false
        } else {
            isSkippable = false
        }
        return isSkippable
    }

    @MainThread
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Skip and the toolbar up button both go through finish. In the SELL context either one
        // therefore opens the item screen.
        if (item.itemId == ViewIds.skip_item) {
            finish()
            return true
        } else if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    @MainThread
    override fun onStart() {
        super.onStart()
        ScreenTracker.trackScreen(this, ScreenRoute("iap/store"))
        // A new subscription is made on every onStart, and the one from the previous start is
        // cleared in onStop, so no more than one is active at a time.
        compositeDisposable.add(billingManager.getEvents()
            .subscribeOn(schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(StoreBillingConsumer(this, 1), StoreErrorConsumer(this, 1)))
    }

    @MainThread
    override fun onStop() {
        // clear() disposes the current subscriptions but leaves the container usable, so the next
        // onStart can add to it again.
        compositeDisposable.clear()
        super.onStop()
    }

    @MainThread
    fun showDialog(@StringRes titleResId: Int, message: String, dismissListener: () -> Unit) {
        // The positive button only dismisses the dialog, so the callback runs once from the dismiss listener.
        MaterialAlertDialogBuilder(this)
                .setTitle(titleResId)
                .setMessage(message)
                .setPositiveButton(StringResources.OK, null)
                .setOnDismissListener(DialogDismissListener(dismissListener, 1))
                .create()?.show()
    }

    @MainThread
    fun setViewTextOrDefault(featureKey: String, view: TextView, @StringRes defaultTextRes: Int, storeItemsToShow: Map<String, IapUiFeature>) {
        // The default string is used both when the key is missing and when the feature's viewText
        // is null. For example, if the map lacks featureKey, the view shows
        // getString(defaultTextRes).
        view.text = storeItemsToShow[featureKey]?.viewText ?: getString(defaultTextRes)
    }

    @MainThread
    fun showErrors(errors: List<PeldarexError>) {
        // Every error is marked retryable whatever its code. Each error with a dialog branch opens
        // its own dialog, so a list of several such errors stacks several dialogs.
        for (error in errors) {
            when (error.code) {
                111114 -> {
                    // The two branches using iap_unspecified_error_occured with an empty callback
                    // keep the screen open after the dialog closes. The number they format into
                    // the message is the only difference between them.
                    showDialog(StringResources.Error, getString(StringResources.iap_unspecified_error_occured, 2609), {})
                    error.retryable = true
                }
                111115 -> {
                    // This code shows nothing to the user and is only marked retryable.
                    error.retryable = true
                }
                111116 -> {
                    showDialog(StringResources.Error, getString(StringResources.iap_unspecified_error_occured, 2608), {})
                    error.retryable = true
                }
                1111112 -> {
                    // this::finish runs from the dismiss listener, so the screen closes once the
                    // dialog is dismissed in any way.
                    showDialog(StringResources.Error, getString(StringResources.There_was_an_error_during_saving_iap_check_connection), this::finish)
                    error.retryable = true
                }
                1111113 -> {
                    showDialog(StringResources.Error, getString(StringResources.There_was_an_error_during_loading_iap_try_again), this::finish)
                    error.retryable = true
                }
                else -> {
                    // Any code not matched above also shows the unspecified-error message, with
                    // its own number, and closes the screen on dismiss.
                    showDialog(StringResources.Error, getString(StringResources.iap_unspecified_error_occured, 2610), this::finish)
                    error.retryable = true
                }
            }
        }

    }

    companion object {
        // Read (and unused) by SettingsSupplier and the overlay dialog listeners.
        const val requestCode = 0
        const val defaultFlags = 0
    }
}
