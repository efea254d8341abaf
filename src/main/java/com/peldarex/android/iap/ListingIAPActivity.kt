/*
 * Shows an expanded bottom sheet for buying the in-app product that a listing category requires,
 * and hands the chosen product id back to the caller. onCreate wires throttled taps, gives
 * SubscriptionViewModel the intent's flow action, fetches products, loads the required purchase
 * for the intent's category and observes the view model's LiveData to drive the submit button and
 * errors. Billing events from ActivityFlow are subscribed in onStart into a CompositeDisposable
 * that onDestroy disposes. Back presses and dismiss-area taps both end in finishWithResult, which
 * broadcasts the flow action and sets the activity result.
 */
package com.peldarex.android.iap

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.activity.flow.ActivityFlow
import app.activity.flow.SubscriptionLifecycleObserver
import app.binding2.ListingIapBinding
import app.error.ui.ErrorDisplayMode
import app.error.ui.HandlerRegistry
import app.iap.IapErrorConsumer
import app.iap.ComposeSlideOverlays
import app.iap.ListingBottomSheetCallback
import app.iap.ListingIapObserver
import app.iap.PurchaseUpdateConsumer
import app.iap.SubscriptionViewModel
import com.peldarex.android.core.common.entity.iap.RequiredIAP
import com.peldarex.android.account.TermsConditionsActivity as TermsAndConditionsActivity
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.nav.routes.ScreenRoute
import app.payment.dropin.ScreenTracker
import app.resources5.MessageBroadcasts
import app.rx.disposeWith
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peldarex.android.core.common.entity.iap.IAPFlowAction
import com.peldarex.android.core.common.error.PeldarexError
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.account.AccountRepository
import kotlinx.coroutines.launch
import com.jakewharton.rxbinding4.view.clicks

@AndroidEntryPoint
class ListingIAPActivity : Hilt_ListingIAPActivity() {
    val binding: ListingIapBinding by lazy { ListingIapBinding.inflate(layoutInflater) }
    val viewModel: SubscriptionViewModel by viewModels()
    val disposables = CompositeDisposable()

    /**
     * This is read on first access, inside the coroutine launched in onCreate, and a missing extra
     * makes requireNotNull throw IllegalArgumentException there.
     */
    private val categoryId: String by lazy {
        requireNotNull(intent.getStringExtra(ARGS_CATEGORY_ID_KEY))
    }

    /**
     * This is null when the caller passed no action, and both setSelectAction and finishWithResult
     * accept that null.
     */
    private val iapFlowAction: IAPFlowAction? by lazy {
        if (intent.hasExtra(ARGS_ACTION_KEY))
            intent.getParcelableExtra(ARGS_ACTION_KEY)
        else null
    }

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var rxBilling: ActivityFlow

    @Inject
    lateinit var errorHandlerFactory: HandlerRegistry

    /**
     * A back press reports a result through finishWithResult instead of only finishing.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishWithResult()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        lifecycle.addObserver(
            SubscriptionLifecycleObserver(rxBilling)
        )

        BottomSheetBehavior.from(binding.bottomSheet).apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            addBottomSheetCallback(
                ListingBottomSheetCallback(this@ListingIAPActivity)
            )
        }

        // Click streams are disposed together with the lifecycle owner of the view's context
        val dismissAreaOwner = binding.dismissArea.context as? LifecycleOwner
        // throttleFirst lets the first tap through and drops taps for the next 2000 ms, so taps at
        // 0 ms, 1500 ms and 2500 ms act only at 0 and 2500.
        binding.dismissArea.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                finishWithResult()
            }.disposeWith(dismissAreaOwner)

        val submitButtonOwner = binding.submitButton.context as? LifecycleOwner
        binding.submitButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                // A purchase already loading ignores further taps, and while purchaseResult has no
                // value the let below skips the purchase too.
                if (viewModel.purchaseResult.value?.state == LoadState.LOADING) return@subscribe
                viewModel.purchaseResult.value?.let {
                    viewModel.purchase(this@ListingIAPActivity)
                }
            }.disposeWith(submitButtonOwner)

        val termsTextOwner = binding.termsText.context as? LifecycleOwner
        binding.termsText.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                startActivity(Intent(this, TermsAndConditionsActivity::class.java))
            }.disposeWith(termsTextOwner)

        viewModel.fetchProducts()
        viewModel.setSelectAction(iapFlowAction)
        // loadRequiredIAP runs in viewModelScope, so it is tied to the view model rather than to
        // this activity instance.
        viewModel.viewModelScope.launch {
            viewModel.loadRequiredIAP(categoryId)
        }

        // This observer and the products observer below both write isEnabled, so whichever
        // LiveData emitted last decides the button's state.
        viewModel.purchaseResult.observe(
            this,
            Observer { result ->
                binding.submitButton.isEnabled = result?.data != null
            }
        )
        // The required product's features, its price on the button and the purchase's outcome
        viewModel.purchaseResult.observe(this) { ListingIapObserver(this, 0).invoke(it) }
        viewModel.formattedPrice.observe(this) { ListingIapObserver(this, 1).invoke(it) }
        viewModel.products.observe(
            this,
            Observer { products ->
                binding.submitButton.isEnabled = products != null
            }
        )
        viewModel.errors.observe(this) { ListingIapObserver(this, 2).invoke(it) }

        // Prepare for back button press event
        onBackPressedDispatcher.addCallback(
            this,
            onBackPressedCallback
        )
    }

    fun finishWithResult() {
        // isSuccess is set to true on the passed action whichever way the screen is left, and a
        // null action is broadcast as null.
        ComposeSlideOverlays.sendBroadcast(
            this,
            iapFlowAction?.apply {
                isSuccess = true
            }
        )

        // The caller always gets RESULT_OK, and EXTRA_IAP_PRODUCT_ID holds the RequiredIAP's
        // product id, or an empty string when the current purchase result carries no RequiredIAP.
        setResult(
            Activity.RESULT_OK,
            Intent().apply {
                putExtra(
                    "EXTRA_IAP_PRODUCT_ID",
                    (viewModel.purchaseResult.value?.data as? RequiredIAP)?.productId ?: ""
                )
            }
        )
        finish()
    }

    /**
     * Each non-Silent error goes to the handler registered for its code, and non-retryable
     * non-Silent errors also show a toast, so such an error is both handled and toasted while
     * Silent errors get neither.
     */
    fun showErrors(errors: List<PeldarexError>) {
        errors.filter {
            it.type != ErrorDisplayMode.Silent
        }.also {
            it.forEach { error ->
                errorHandlerFactory.getHandler(error.code).handle(error, this)
            }
        }

        errors.filter {
            !it.retryable
        }.also { nonRetryableErrors ->
            nonRetryableErrors.filter {
                it.type != ErrorDisplayMode.Silent
            }.forEach { error ->
                MessageBroadcasts.showMessageToast(this, error.getDisplayMessage(this))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onStart() {
        super.onStart()
        // Screen tracking runs on every onStart, not only the first.
        ScreenTracker.trackScreen(this, ScreenRoute("listing_fee"))

        // Purchase updates go to PurchaseUpdateConsumer and stream errors to IapErrorConsumer, and
        // the subscription is released when onDestroy disposes disposables.
        disposables.add(
            rxBilling.getEvents()
                .subscribe(
                    PurchaseUpdateConsumer(this),
                    IapErrorConsumer(this, 0)
                )
        )
    }

    companion object {
        /** The extra that ComposeSlideOverlays.createIntent puts the IAPFlowAction under. */
        const val ARGS_ACTION_KEY = "EXTRA_IAP_ACTION"

        /** The extra ComposeSlideOverlays.createIntent puts the flow's category id under. */
        const val ARGS_CATEGORY_ID_KEY = "EXTRA_CATEGORY_ID"
    }
}
