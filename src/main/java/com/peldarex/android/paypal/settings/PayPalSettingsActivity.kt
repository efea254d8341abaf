package com.peldarex.android.paypal.settings

import app.payment.dropin.ScreenTracker.trackScreen
import android.os.Bundle
import app.account.AccountRepository
import android.view.MenuItem
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.PayPalSettingsBinding
import db.disposeOnDestroy
import com.jakewharton.rxbinding4.view.clicks
import app.compat.setUpWindow as makeEdgeToEdge
import app.helpers.unsafeLazy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.dispatch3.PayPalSettingsEventHandler
import app.dispatch3.PayPalSettingsViewModel
import app.iap.handlers.CallbackAdapter
import app.resources10.DrawableResources
import app.nav.routes.ScreenRoute as ScreenName
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory

/**
 * Activity that displays PayPal settings options
 */
@AndroidEntryPoint
class PayPalSettingsActivity : Hilt_PayPalSettingsActivity() {
    @Inject lateinit var viewModelFactory: ViewModelFactory
    /** Set by the generated injector (ActivityInjector kind 12). */
    @Inject lateinit var accountRepository: AccountRepository
    val binding by unsafeLazy { PayPalSettingsBinding.inflate(layoutInflater) }
    /**
     * The factory lambda runs on first access and hands over the activity's default factory
     * (PayPalSettingsViewModelFactorySupplier does the same); the injector sets no viewModelFactory.
     */
    val viewModel by ViewModelLazy(
        PayPalSettingsViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        makeEdgeToEdge()

        // Set up UI interactions
        setupToolbar()
        setupClickListeners()
        // Passing the activity as owner means results are delivered only while it is at least
        // started, and the observer is removed on destroy.
        viewModel.resultLiveData.observe(this, PayPalSettingsEventHandler(this, 1))
    }

    override fun onStart() {
        super.onStart()
        // Tracked in onStart, so the screen is recorded each time it returns to the foreground,
        // not only on creation.
        trackScreen(this, ScreenName("settings/paypal"))
    }

    private fun setupToolbar() {
        // If the theme provides no action bar, supportActionBar is null and both calls do nothing.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(DrawableResources.ic_navigation_back)
    }

    /**
     * Each row's click stream is throttled to one click per 2000 ms, and its subscription is tied to the
     * row context as a lifecycle owner.
     */
    private fun setupClickListeners() {
        // Buy option click
        binding.buyOptionRow.clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe { viewModel.onBuyOptionClicked() }
            .disposeOnDestroy(binding.buyOptionRow.context as? LifecycleOwner)

        // Sell option click
        binding.sellOptionRow.clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe { viewModel.onSellOptionClicked() }
            .disposeOnDestroy(binding.sellOptionRow.context as? LifecycleOwner)

        // Personal data option click
        binding.privacySettingsRow.clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe { viewModel.onPersonalDataOptionClicked() }
            .disposeOnDestroy(binding.privacySettingsRow.context as? LifecycleOwner)

        // Disconnect click: asks for confirmation first (the dialog of CallbackAdapter kind 21)
        binding.disconnectButton.clicks()
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe(CallbackAdapter(21, binding.disconnectButton, this))
            .disposeOnDestroy(binding.disconnectButton.context as? LifecycleOwner)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // finish closes the activity directly and skips any OnBackPressedDispatcher
                // callbacks.
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
