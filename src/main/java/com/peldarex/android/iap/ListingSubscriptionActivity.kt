/*
 * Shows an expanded bottom sheet for buying a subscription tier passed in the intent. onCreate
 * wires throttled taps, where the dismiss area and cancel button finish and the buy button
 * purchases the view model's selected product, then hands the flow action to IapViewModel, loads
 * the tier's details and observes tier and error LiveData. When the tier has a referenced
 * subscription, its product details are queried first and the details load only after that query
 * succeeds. Billing events are subscribed on each onStart and cleared in onStop, so they arrive
 * only between those two calls.
 */
package com.peldarex.android.iap

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.activity.flow.ActivityFlow
import app.activity.flow.SubscriptionLifecycleObserver
import app.binding2.ActivityListingSubscriptionBinding as ListingSubscriptionBinding
import app.iap.ListingSubscriptionProvider
import app.error.ui.ErrorDisplayMode
import app.error.ui.HandlerRegistry
import app.iap.BottomSheetSlideCallback
import app.iap.ErrorOrCloseConsumer
import app.iap.IapViewModel
import app.iap.PurchaseEventConsumer
import app.resources5.MessageBroadcasts
import app.rx.disposeWith
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.peldarex.android.core.common.entity.iap.IAPFlowAction
import com.peldarex.android.core.common.entity.iap.SubscriptionTier
import com.peldarex.android.core.common.error.PeldarexError
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Optional
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.account.AccountRepository
import com.jakewharton.rxbinding4.view.clicks

@AndroidEntryPoint
class ListingSubscriptionActivity : Hilt_ListingSubscriptionActivity() {
    /**
     * The provider's result is cast without a check, so a binding of any other type fails with
     * ClassCastException when binding is first read in onCreate.
     */
    val binding: ListingSubscriptionBinding by lazy { ListingSubscriptionProvider(this, 0).invoke() as ListingSubscriptionBinding }
    val viewModel: IapViewModel by viewModels()
    val disposables = CompositeDisposable()

    private val subscriptionTier: SubscriptionTier? by lazy {
        if (intent.hasExtra(ARGS_SELL_ITEM)) {
            intent.getParcelableExtra(ARGS_SELL_ITEM)
        } else null
    }
    private val iapFlowAction: IAPFlowAction? by lazy {
        if (intent.hasExtra(
                ARGS_ACTION_KEY
            )
        ) {
            intent.getParcelableExtra(ARGS_ACTION_KEY)
        } else null
    }

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var rxBilling: ActivityFlow

    @Inject
    lateinit var errorHandlerFactory: HandlerRegistry

    /**
     * Leaving this way, like the dismiss and cancel taps, sets no result, so a caller waiting for
     * one gets RESULT_CANCELED.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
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
                BottomSheetSlideCallback(this@ListingSubscriptionActivity)
            )
        }

        // Click streams are disposed together with the lifecycle owner of the view's context
        val dismissAreaOwner = binding.touchOutside.context as? LifecycleOwner
        // As on the other streams, taps within 2000 ms of an accepted tap are dropped, so a quick
        // second tap cannot re-run finish or start a second purchase.
        binding.touchOutside.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                finish()
            }.disposeWith(dismissAreaOwner)

        val submitButtonOwner = binding.buyIAPButton.context as? LifecycleOwner
        binding.buyIAPButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                viewModel.purchase(
                    this,
                    productId = viewModel.getSelectedProductId(
                        homescreen = true
                    )
                )
            }.disposeWith(submitButtonOwner)

        val linkTextOwner = binding.cancelButton.context as? LifecycleOwner
        binding.cancelButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                finish()
            }.disposeWith(linkTextOwner)

        // Data loading
        viewModel.setSelectAction(iapFlowAction)
        // A non-empty referenceSubscriptionId selects the two-step path: referenceProductId is
        // queried as a "subs" product and loadSubscriptionDetails runs with Optional.of(true) only
        // on success, while an empty one loads the details at once with the default argument.
        subscriptionTier?.let { tier ->
            if (tier.referenceSubscriptionId.isNotEmpty()) {
                val tierId = tier.referenceProductId
                // The query is held by the view model's disposables, so it is tied to the view
                // model, not to this activity's onStop or onDestroy.
                viewModel.disposables.add(
                    viewModel.subscriptionRepository
                        .queryProductDetails(tierId, "subs")
                        .observeOn(viewModel.schedulerProvider.getIoScheduler())
                        .subscribe(
                            {
                                viewModel.loadSubscriptionDetails(
                                    tier,
                                    Optional.of(true)
                                )
                            },
                            {
                                // A failed query loads no details and is only turned into error
                                // events.
                                viewModel.produceErrorEvents(it)
                            }
                        )
                )
            } else {
                viewModel.loadSubscriptionDetails(
                    tier
                )
            }
        }

        // The buy button is enabled once tiersData holds a non-null value and disabled again if it
        // turns null.
        viewModel.tiersData.observe(
            this,
            Observer { tiers ->
                binding.buyIAPButton.isEnabled = tiers != null
            }
        )

        viewModel.errorData.observe(
            this,
            Observer { errors ->
                showErrors(errors)
            }
        )
        viewModel.errorEventsData.observe(
            this,
            Observer {
                // An event without an errors list is ignored, and otherwise its errors are shown
                // the same way as those from errorData.
                it?.errors?.let { errors ->
                    showErrors(errors)
                }
            }
        )

        // Prepare for back button press event
        onBackPressedDispatcher.addCallback(
            this,
            onBackPressedCallback
        )
    }

    /**
     * Each non-Silent error goes to its code's handler, and the non-retryable ones among them also
     * show a toast, while Silent errors get neither.
     */
    private fun showErrors(errors: List<PeldarexError>) {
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

    override fun onStop() {
        // clear, unlike dispose, releases the subscriptions but keeps the container usable so the
        // next onStart can add to it, whereas after dispose in onDestroy any later add would be
        // disposed at once.
        disposables.clear()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        // This subscription is added on each onStart and released in onStop.
        disposables.add(
            rxBilling.getEvents()
                .subscribe(
                    PurchaseEventConsumer(this, 0),
                    ErrorOrCloseConsumer(this)
                )
        )
    }

    companion object {
        /** The extra that ComposeSlideOverlays.createIntent puts the IAPFlowAction under. */
        const val ARGS_ACTION_KEY = "EXTRA_IAP_ACTION"

        /** The extra the subscription tier is read from; nothing puts it yet, so no tier is loaded. */
        const val ARGS_SELL_ITEM = "EXTRA_SUBSCRIPTION_TIER"

        // Read (and unused) by ListingSubscriptionProvider before each kind.
        const val REQUEST_CODE = 0
    }
}
