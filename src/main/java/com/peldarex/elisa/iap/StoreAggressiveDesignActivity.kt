/*
 * Shows an in-app purchase store screen for one item and sends the user back on a
 * context-dependent path when it closes. onCreate requires an IAPFlowAction in the launch intent
 * and finishes at once without one. Otherwise it binds the inflated views and observes four
 * view-model LiveData sources. It starts a single store request only while the view model has no
 * purchase data yet. The billing connection is subscribed on each onStart, and onStop acts on the
 * same disposable container. Errors are shown as dialogs whose dismissal runs a callback.
 */
package com.peldarex.elisa.iap

import actions.ActionFactory
import analytics.AnalyticsHelper
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.IntentCompat
import androidx.viewbinding.ViewBindings
import api.IapApi
import billing.BillingLifecycleObserver
import billing.RxBilling
import billing.RxBillingConnector
import bindings.ViewBindingHolder
import callbacks.BackPressedCallback
import com.android.billingclient.api.O_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.peldarex.android.iap.entity.IAPFlowAction
import com.peldarex.android.iap.entity.IAPStartContext
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.elisa.core.entity.iap.IapUiFeature
import com.peldarex.elisa.core.error.PeldarexError
import dagger.hilt.android.AndroidEntryPoint
import db.onActivityStarted
import app.iap.overlay.DialogDismissListener
import app.compat.ViewUtils2.setUpWindow as setUpActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import javax.inject.Inject
import mapping.StoreResponseMapper
import com.peldarex.android.ui.item.LiveDataObserver
import app.resources9.AnimResources as AnimationResources
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import com.peldarex.android.R.menu as IapMenuResIds
import app.resources10.StringResources as IapStringResIds
import app.compat.SchedulerProvider as SchedulersProvider
import app.livedata.events.LoadState
import state.IapStoreState
import store.ActivityCallback
import store.ErrorDialogAction
import store.IapStoreRepository
import store.LifecycleCallback
import store.LiveDataCallback
import store.OffsetChangedListener
import store.ProductFlatMapper
import store.StoreResultConsumer
import tracking.Tracker

@AndroidEntryPoint
class StoreAggressiveDesignActivity : Hilt_StoreAggressiveDesignActivity() {

    /**
     * Hilt fills these injected fields during super.onCreate, so they cannot be used before that
     * call returns.
     */
    @Inject lateinit var tracker: Tracker
    @Inject lateinit var analyticsHelper: AnalyticsHelper
    @Inject lateinit var rxBilling: RxBilling

    private lateinit var binding: ViewBindingHolder
    private var skipMenuItem: MenuItem? = null
    /**
     * Obtained through viewModels(), so the same model outlives configuration changes, and the
     * load check in onCreate depends on that.
     */
    val viewModel: IAPStoreViewModel by viewModels()
    private val lazyIapFlowAction = lazy(ActivityCallback(this, 0))

    private val compositeDisposable = CompositeDisposable()
    private val backPressedCallback = BackPressedCallback(this, 25)
    private val errorList = ArrayList<PeldarexError>()

    /**
     * Reads the parcelable again on every call and returns null when there is no intent or no
     * EXTRA_IAP_ACTION. IntentCompat hides the API-level difference in getParcelableExtra.
     */
    fun getIapFlowAction(): IAPFlowAction? =
        intent?.let { iAPFlowActionIntent ->
            IntentCompat.getParcelableExtra(iAPFlowActionIntent, "EXTRA_IAP_ACTION", IAPFlowAction::class.java)
        }

    /**
     * Falls back to an empty string when the extra is missing, and that value is then passed as-is
     * to getStore and to ShpItemActivity.
     */
    fun getItemIdExtra(): String = intent?.getStringExtra("com.peldarex.android.iapitem") ?: ""

    fun bindFeatureText(
        key: String,
        textView: TextView,
        @StringRes fallback: Int,
        features: Map<String, IapUiFeature>
    ) {
        // A feature present under key with a non-null viewText wins. A missing key or a null
        // viewText falls back to the string resource.
        textView.text = features[key]?.viewText ?: getString(fallback) ?: ""
    }

    companion object {

        /**
         * Goes through every error, so a list with codes 1111113 and 999 shows two stacked
         * dialogs: the try-again message with ActivityCallback(activity, 3), then the unspecified
         * message formatted with 2610 and ActivityCallback(activity, 2). Each branch sets reported
         * to true.
         */
        @JvmStatic
        fun handleErrors(
            activity: StoreAggressiveDesignActivity,
            errors: List<PeldarexError>
        ) {
            for (error in errors) {
                when (error.code) {
                    1111112 -> {
                        activity.showErrorDialog(
                            IapStringResIds.Error,
                            activity.getString(IapStringResIds.There_was_an_error_during_saving_iap_check_connection),
                            ActivityCallback(activity, 1)
                        )
                        error.reported = true
                    }

                    1111113 -> {
                        activity.showErrorDialog(
                            IapStringResIds.Error,
                            activity.getString(IapStringResIds.There_was_an_error_during_loading_iap_try_again),
                            ActivityCallback(activity, 3)
                        )
                        error.reported = true
                    }

                    // The numbers 2609, 2608 and 2610 only fill the placeholder of the
                    // unspecified-error string, so the user can tell these branches apart.
                    111114 -> {
                        activity.showErrorDialog(
                            IapStringResIds.Error,
                            activity.getString(IapStringResIds.iap_unspecified_error_occured, 2609),
                            ErrorDialogAction.ERROR_2609
                        )
                        error.reported = true
                    }

                    // This code is only flagged as reported and shows no dialog.
                    111115 -> {
                        error.reported = true
                    }

                    111116 -> {
                        activity.showErrorDialog(
                            IapStringResIds.Error,
                            activity.getString(IapStringResIds.iap_unspecified_error_occured, 2608),
                            ErrorDialogAction.ERROR_2608
                        )
                        error.reported = true
                    }

                    else -> {
                        activity.showErrorDialog(
                            IapStringResIds.Error,
                            activity.getString(
                                IapStringResIds.iap_unspecified_error_occured,
                                2610
                            ),
                            ActivityCallback(activity, 2)
                        )
                        error.reported = true
                    }
                }
            }
        }

        /**
         * Reads the lateinit binding, so calling it before onCreate has assigned binding throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun hideProgress(activity: StoreAggressiveDesignActivity) {
            (activity.binding.progressBar as ProgressBar).visibility = View.GONE
        }
    }

    fun showErrorDialog(
        @StringRes title: Int,
        message: String,
        onConfirm: () -> Unit
    ) {
        // Each call creates and shows a new dialog, so repeated errors stack dialogs rather than
        // replacing one.
        val builder = AlertDialog.Builder(this).setTitle(title).setMessage(message)
        // OK only dismisses the dialog, so onConfirm runs once, from the dismiss listener.
        builder.setPositiveButton(IapStringResIds.OK, null)
        builder.setOnDismissListener(DialogDismissListener(onConfirm, 1))
        builder.create().show()
    }

    override fun finish() {
        // The skip item, the home button and the missing-action case in onCreate all end here.
        // SELL and EDIT first pass the slide animations to O_2.E0. With no flow action, the
        // condition is false and the screen simply finishes.
        if (getIapFlowAction()?.iAPStartContext == IAPStartContext.SELL ||
            getIapFlowAction()?.iAPStartContext == IAPStartContext.EDIT
        ) {
            O_2.E0(
                this,
                AnimationResources.slide_in_from_right,
                AnimationResources.exit_to_left
            )
            // Only SELL opens ShpItemActivity with the same item id under extra_item_id. It does
            // so before super.finish, so the new screen starts while this one is closing.
            if (getIapFlowAction()?.iAPStartContext == IAPStartContext.SELL) {
                val intent = Intent(this, ShpItemActivity::class.java)
                intent.putExtra("extra_item_id", getItemIdExtra())
                startActivity(intent)
            }
            super.finish()
        } else {
            super.finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, and the root is cast to CoordinatorLayout below, so the
        // layout's top element must be one.
        val view = layoutInflater.inflate(IapLayoutResIds.activity_store_aggressive_design, null, false)

        // Looks up a child of the inflated layout and fails on a missing one
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Any of these IDs missing from the layout throws before binding is assigned, so later
        // uses of binding never see a partial set of views.
        val headerBackground = requireView<ImageView>(BillboardViewIds.headerBackground)
        val headerDescription = requireView<TextView>(BillboardViewIds.headerDescription)
        val headerTitle = requireView<TextView>(BillboardViewIds.headerTitle)
        val iapStoreAppBar = requireView<AppBarLayout>(BillboardViewIds.iapStoreAppBar)
        val iapStoreCollapsingToolbar = requireView<CollapsingToolbarLayout>(BillboardViewIds.iapStoreCollapsingToolbar)
        val iapStoreHeader = requireView<ConstraintLayout>(BillboardViewIds.iapStoreHeader)
        val iapStoreToolbar = requireView<Toolbar>(BillboardViewIds.iapStoreToolbar)
        val itemTitle = requireView<TextView>(BillboardViewIds.itemTitle)
        val productsContainer = requireView<LinearLayout>(BillboardViewIds.productsContainer)
        val progressBar = requireView<ProgressBar>(BillboardViewIds.progressBar)
        val specialProductsContainer = requireView<LinearLayout>(BillboardViewIds.specialProductsContainer)
        val root = view as CoordinatorLayout
        binding = ViewBindingHolder(
            root,
            headerBackground,
            headerDescription,
            headerTitle,
            iapStoreAppBar,
            iapStoreCollapsingToolbar,
            iapStoreHeader,
            iapStoreToolbar,
            itemTitle,
            productsContainer,
            progressBar,
            specialProductsContainer
        )
        setContentView(root)

        // The callback is tied to this lifecycle, so the dispatcher drops it when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        setUpActivity(this)

        // Everything below needs the flow action. Without it, nothing is observed or loaded, and
        // finish runs straight away.
        if (getIapFlowAction() != null) {
            (binding.iapStoreToolbar as Toolbar).apply {
                setSupportActionBar(this)
                title = " "
            }
            (binding.itemTitle as TextView).text = intent?.getStringExtra("IAP_WITH_ITEM_TITLE") ?: ""

            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            (binding.iapStoreAppBar as AppBarLayout).addOnOffsetChangedListener(
                OffsetChangedListener(
                    this,
                    binding.iapStoreCollapsingToolbar as CollapsingToolbarLayout,
                    binding.iapStoreHeader
                )
            )

            // The four sources each get their own LiveDataCallback index, 0 to 3. Because the
            // activity is the lifecycle owner, updates arrive only while it is at least started
            // and stop on destroy.
            viewModel.purchaseLiveData.observe(
                this,
                LiveDataObserver(LiveDataCallback(this, 0), 16)
            )
            viewModel.purchaseStateSource.observe(
                this,
                LiveDataObserver(LiveDataCallback(this, 1), 16)
            )
            viewModel.productStateSource.observe(
                this,
                LiveDataObserver(LiveDataCallback(this, 2), 16)
            )
            viewModel.errorStateSource.observe(
                this,
                LiveDataObserver(LiveDataCallback(this, 3), 16)
            )

            getIapFlowAction()?.also { iAPFlowAction ->
                val model = viewModel
                val itemId = getItemIdExtra()
                // The store is only loaded while nothing has been loaded yet
                if (model.purchaseLiveData.value == null) {
                    model.itemId = itemId
                    // LOADING is published before the request starts, so observers of storeState
                    // see the pending state before any result.
                    model.storeState.value = IapStoreState(LoadState.LOADING, null)
                    val iapStartContext = iAPFlowAction.iAPStartContext
                    val repository = model.repository as IapStoreRepository
                    val contextId = iapStartContext.id
                    val imageLoader = repository.imageLoader
                    // The request is keyed by the item id and the start context's id. The response
                    // goes through StoreResponseMapper, then ProductFlatMapper, before reaching
                    // the subscribers.
                    val single = (imageLoader.api as IapApi).getStore(itemId, contextId)
                    val map = SingleMap(single, StoreResponseMapper(imageLoader, 0))
                    // The first StoreResultConsumer receives the success value and the second
                    // receives the error, as in RxJava's two-argument subscribe.
                    val disposable = SingleFlatMap(map, ProductFlatMapper(repository, 1))
                        .f((model.schedulers as SchedulersProvider).scheduler())
                        .subscribe(StoreResultConsumer(model, 1), StoreResultConsumer(model, 2))
                    // The subscription is kept by the view model's own disposable container rather
                    // than the activity's, which ties it to the model's lifetime.
                    model.compositeDisposable.b(disposable)
                }
            }

            // Registered only on the path with a flow action, so the observer follows this
            // activity's lifecycle events from here on.
            this.lifecycle.addObserver(BillingLifecycleObserver(rxBilling))
        } else {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning false for every other context means no options menu is shown at all.
        if (getIapFlowAction()?.iAPStartContext == IAPStartContext.SELL ||
            getIapFlowAction()?.iAPStartContext == IAPStartContext.EDIT
        ) {
            menuInflater.inflate(IapMenuResIds.menu_skip, menu)
            skipMenuItem = menu.findItem(BillboardViewIds.skip_item)
            // The skip item starts hidden. Its reference is kept in skipMenuItem so it can be
            // shown later.
            skipMenuItem?.isVisible = false
            return true
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Skip and Up both route through finish, so they get the same SELL/EDIT navigation as
            // any other close.
            BillboardViewIds.skip_item -> {
                finish()
                true
            }

            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, not only the first, so the billing connection is subscribed
        // again after each stop.
        onActivityStarted(this, ActionFactory(16))
        // The connect subscription goes into the activity's compositeDisposable. LifecycleCallback
        // index 2 receives emissions and index 3 receives errors.
        compositeDisposable.b(
            (rxBilling as RxBillingConnector).connect().subscribe(
                LifecycleCallback(this, 2),
                LifecycleCallback(this, 3)
            )
        )
    }

    override fun onStop() {
        // Works on the same container that onStart fills, and runs before super.onStop.
        compositeDisposable.f()
        super.onStop()
    }
}
