/*
 * Hosts an in-app purchase overlay whose state lives in PurchaseViewModel. The flow is driven by
 * an IAPFlowAction read from the launching intent, and the activity finishes when that action is
 * missing. onCreate wires LiveData to the UI: features show content, purchase state shows loading,
 * a request launches the billing flow, leaving cancels, and results open error dialogs. It then
 * starts loading store data into the view model. Billing events from rxBilling are subscribed in
 * onStart and cleared in onStop through compositeDisposable, which also holds purchase-launch
 * subscriptions. Cancelling marks the action unsuccessful and broadcasts it rather than finishing.
 */
package com.peldarex.android.ui.iap

import app.R
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import provider.ActivityProvider as ShpBasicFunctions
import billboards.BillboardRepository
import app.activity.flow.ActivityFlow
import app.activity.flow.SubscriptionLifecycleObserver
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.peldarex.android.core.common.entity.iap.IAPProduct
import com.peldarex.android.core.common.entity.ExtendedNotificationBillboard
import com.peldarex.android.core.common.entity.iap.IAPFlowAction
import com.peldarex.android.core.common.entity.item.Billboard
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.ui.ShpBillboardActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.IapOverlayBinding
import app.core.handlers.AccountSyncManager as IAPStartRepository
import app.core.handlers.ActionHandler
import app.dispatch.IapUnifiedStoreMapper
import app.network.api.PeldarexApi2
import billing.IapFeatureLoader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.operators.flowable.FlowableCreate
import io.reactivex.rxjava3.internal.operators.flowable.FlowableSubscribeOn
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import java.util.UUID
import javax.inject.Inject
import overlay.IapOverlayListener
import app.iap.ComposeSlideOverlays
import app.iap.PurchaseViewModel
import app.resources10.StringResources
import app.compat.SchedulerProvider
import app.util.CommonUtils

@AndroidEntryPoint
class ShpIAPOverlayActivity : Hilt_ShpIAPOverlayActivity() , IapOverlayListener, ShpBasicFunctions {

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var rxBilling: ActivityFlow

    @Inject
    lateinit var iapStartRepository: IAPStartRepository

    @Inject
    lateinit var repository: BillboardRepository

    /**
     * The JvmName keeps the generated getter from clashing with the explicit getBinding() below,
     * since both would otherwise compile to getBinding.
     */
    @get:JvmName("getBindingLazy")
    private val binding: IapOverlayBinding by lazy { IapOverlayBinding.inflate(layoutInflater) }

    private val viewModel by viewModels<PurchaseViewModel>()

    /**
     * Only the neutral button cancels the purchase; other buttons do nothing here.
     */
    private val dialogHandler = object : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, message: Int) {
            when (message) {
                DialogInterface.BUTTON_NEUTRAL -> {
                    cancelPurchase()
                }
            }
        }
    }

    /**
     * It is cleared, not disposed, in onStop, so it can take new subscriptions after the next
     * onStart.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * "Yes" cancels the purchase through its broadcast; the activity does not finish itself here.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AlertDialog.Builder(this@ShpIAPOverlayActivity).setTitle(R.string.quit_conditions_not_accepted_q)
                .setPositiveButton(R.string.yes) { _: DialogInterface?, _: Int ->
                    cancelPurchase()
                }.setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
                .setCancelable(false).show()
        }
    }

    override fun getActivity(): FragmentActivity = this

    override fun getHostActivity(): FragmentActivity = this

    override fun finishIfInvalid() {
        if (iapAction == null) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // finish() does not stop onCreate, so the observers below are still set up; the null check
        // further down keeps the store load from starting.
        if (iapAction == null) {
            finish()
        }

        binding.closeButton.setOnClickListener { viewModel.onLeaveFlow() }

        binding.cancelButton.setOnClickListener {
            cancelPurchase()
        }

        viewModel.featuresLiveData.observe(this) { value ->
            value?.let { showItemContent() }
        }

        viewModel.purchaseStateLiveData.observe(this) { value ->
            value?.let { showLoading() }
        }

        // All these observers ignore null values, so only non-null emissions reach the handlers.
        viewModel.purchaseRequestLiveData.observe(this) { request -> request?.let { launchPurchase(it) } }
        viewModel.leaveFlow.observe(this) { left -> left?.let { cancelPurchase() } }
        viewModel.purchaseResultLiveData.observe(this) { result -> result?.let { handleErrors(it.errors) } }

        val action = iapAction
        if (action != null) {
            // loads the IAP start data for the flow's start context
            val purchaseViewModel = viewModel
            val iapStartContext = action.iAPStartContext
            val iapStartLoader = purchaseViewModel.iapRepository
            val id = iapStartContext.id
            val iapStartSource = iapStartLoader.repository as ActionHandler
            // Store data is fetched for the start context's id and mapped by
            // IapUnifiedStoreMapper, then flatMapped through IapFeatureLoader; the whole chain
            // runs on the io scheduler.
            val map = (iapStartSource.first as PeldarexApi2).getUnifiedStore(null, id).map { response -> IapUnifiedStoreMapper(iapStartSource, 0).apply(response) }
            val subscribeOn = SingleFlatMap(map) { iapStart -> IapFeatureLoader(iapStartLoader, 1).apply(iapStart) }
                .subscribeOn(purchaseViewModel.schedulerProvider.ioScheduler)
            // onIapLoading runs when the chain is subscribed, before any request goes out; success
            // and failure go to onIapLoaded and onIapLoadFailed.
            val disposable = SingleDoOnSubscribe(subscribeOn) { purchaseViewModel.onIapLoading() }
                .subscribe(
                    { result -> purchaseViewModel.onIapLoaded(result) },
                    { error -> purchaseViewModel.onIapLoadFailed(error) }
                )
            // This subscription is held in the view model's disposables rather than
            // compositeDisposable, so onStop does not clear it.
            purchaseViewModel.disposables.add(disposable)
        }
        lifecycle.addObserver(
            SubscriptionLifecycleObserver(rxBilling)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(
            SubscriptionLifecycleObserver(rxBilling)
        )
    }

    override fun onStart() {
        super.onStart()
        val flowable = rxBilling.getEvents()
        val scheduler = schedulerProvider.ioScheduler
        // The third argument sets requestOn to false only for FlowableCreate sources, matching
        // what flowable.subscribeOn(scheduler) builds; events are then delivered on the main
        // thread.
        val disposable = FlowableSubscribeOn(flowable, scheduler, flowable !is FlowableCreate<*>)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { event -> viewModel.onIapResult(event) },
                { error -> viewModel.onIapStreamError(error) }
            )

        // This subscription lives from onStart until compositeDisposable.clear() in onStop.
        compositeDisposable.add(disposable)
    }

    override fun onStop() {
        compositeDisposable.clear()
        super.onStop()
    }

    /** A purchase request starts the billing flow for its product, as the store screen does; a failure posts its errors. */
    private fun launchPurchase(product: IAPProduct) {
        // The query names a single product of type "inapp", identified by the request's productId.
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(QueryProductDetailsParams.Product.newBuilder()
            .setProductId(product.productId).setProductType("inapp").build())).build()
        // Only the first returned ProductDetails is used; an empty list launches nothing and
        // reports no error. Errors from the query or from the billing flow both go to
        // onIapStreamError.
        compositeDisposable.add(rxBilling.observeState(params).subscribe({ details ->
            ((details as List<*>).firstOrNull() as ProductDetails?)?.let { productDetails ->
                val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails).build())).build()
                compositeDisposable.add(rxBilling.observeActivityResult(this, flowParams).subscribe({}, { viewModel.onIapStreamError(it) }))
            }
        }, { viewModel.onIapStreamError(it) }))
    }

    fun cancelPurchase() {
        // Cancelling sets isSuccess to false on the intent's action and broadcasts it through
        // ComposeSlideOverlays; this method does not call finish().
        iapAction?.isSuccess = false
        ComposeSlideOverlays.sendBroadcast(this, iapAction)
    }

    /**
     * showItemContent and showLoading always set the two containers opposite to each other.
     */
    fun showItemContent() {
        CommonUtils.setVisibleOrGone(binding.iapOverlayItemHolder, true)
        CommonUtils.setVisibleOrGone(binding.loadingProgressBarContainer, false)
    }

    fun showLoading() {
        CommonUtils.setVisibleOrGone(binding.iapOverlayItemHolder, false)
        CommonUtils.setVisibleOrGone(binding.loadingProgressBarContainer, true)
    }

    fun getBinding(): IapOverlayBinding {
        return binding
    }

    /**
     * The getter reads the "EXTRA_IAP_ACTION" parcelable on each access; it returns null when
     * there is no intent or no such extra.
     */
    private val iapAction: IAPFlowAction?
        get() {
            val intent = intent

            return if (intent != null) {
                IntentCompat.getParcelableExtra(
                    intent,
                    "EXTRA_IAP_ACTION",
                    IAPFlowAction::class.java
                )
            } else {
                null
            }
        }

    fun getPurchaseViewModel(): PurchaseViewModel {
        return viewModel
    }

    /**
     * Each error is handled separately, so several errors open several dialogs. Every branch sets
     * isRetryable. Code 111115 only sets the flag and shows no dialog. Codes 111116 and 111114
     * show the unspecified-error text with 2608 or 2609 as its argument. The other branches attach
     * a dismiss action.
     */
    private fun handleErrors(errors: List<PeldarexError>) {
        for (error in errors) {
            when (error.code) {
                111115 -> {
                    error.isRetryable = true
                }

                111116 -> {
                    showErrorDialog(
                        StringResources.Error,
                        getString(StringResources.iap_unspecified_error_occured, 2608)
                    ) { }
                    error.isRetryable = true
                }

                111114 -> {
                    showErrorDialog(
                        StringResources.Error,
                        getString(StringResources.iap_unspecified_error_occured, 2609)
                    ) { }
                    error.isRetryable = true
                }

                1111113 -> {
                    showErrorDialog(
                        StringResources.Error,
                        getString(StringResources.There_was_an_error_during_loading_iap_try_again)
                    ) { viewModel.loadIap(iapAction!!.iAPStartContext) }
                    error.isRetryable = true
                }

                1111112 -> {
                    showErrorDialog(
                        StringResources.Error,
                        getString(StringResources.There_was_an_error_during_saving_iap_check_connection)
                    ) { viewModel.skipServerSaveRequest(iapAction!!.iAPStartContext) }
                    error.isRetryable = true
                }

                else -> {
                    showErrorDialog(
                        StringResources.Error,
                        getString(StringResources.iap_unspecified_error_occured, 2610)
                    ) { cancelPurchase() }
                    error.isRetryable = true
                }
            }
        }
    }

    /**
     * The action runs from the dismiss listener only, so it fires once for every way the dialog
     * closes: OK, back and touches outside.
     */
    private fun showErrorDialog(title: Int, message: String, action: () -> Unit) {
        MaterialAlertDialogBuilder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(StringResources.OK, null)
            .setOnDismissListener { action() }.create()?.show()
    }

    companion object {
        // Read (and unused) by SettingsSupplier and the overlay dialog listeners.
        const val requestCode = 0
        const val defaultFlags = 0

        /**
         * Copies the billboard into a new ExtendedNotificationBillboard created with a random
         * UUID. url and html are copied only when they are non-null. The copy is stored in the
         * repository under its internalBillboardId, and ShpBillboardActivity is then opened with
         * that UUID as "billboard_id".
         */
        @JvmStatic
        fun openBillboard(activity: ShpIAPOverlayActivity, billboard: Billboard) {
            val billboardUUID = UUID.randomUUID().toString()

            val extendedNotificationBillboard = ExtendedNotificationBillboard.create(billboardUUID)

            billboard.url?.let { extendedNotificationBillboard.url = it }
            billboard.html?.let { extendedNotificationBillboard.html = it }
            extendedNotificationBillboard.isFullScreen = billboard.isFullScreen

            // For example, productType "premium" gives "/store_premium/"; a missing action gives
            // "/store_null/".
            val trackingId = "/store_" + activity.iapAction?.productType + "/"
            extendedNotificationBillboard.trackingId = trackingId

            activity.repository.billboards[extendedNotificationBillboard.internalBillboardId] =
                extendedNotificationBillboard

            val showBillboardIntent =
                Intent(activity, ShpBillboardActivity::class.java).apply {
                    putExtra("billboard_id", billboardUUID)
                }
            activity.startActivity(showBillboardIntent)
        }
    }
}
