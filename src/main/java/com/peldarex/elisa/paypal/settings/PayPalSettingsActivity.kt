/*
 * Shows the PayPal settings screen and turns taps on three rows into actions. onCreate inflates
 * the layout, binds nine child views by id and fails fast if any is missing, then observes the
 * view model's statusData. Clicks on the billing details, help center and disconnect rows are each
 * throttled to the first tap in every 2000 ms and handed to SettingsClickConsumer with codes 0, 2
 * and 1. Each click subscription is registered with LifecycleDisposables, using the row's context
 * as owner. The Up button finishes the activity, and every onStart passes a StartAction to
 * LifecycleDisposables.execute.
 */
package com.peldarex.elisa.paypal.settings

import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import bindings.TextWithArgs
import com.jakewharton.rxbinding4.view.clicks
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import app.error.ui.HandlerRegistry
import events.StartAction
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import com.peldarex.android.ui.item.LiveDataObserver
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import app.resources10.DrawableResources as IconResIds
import settingsactions.LocationPermissionState
import settingsactions.SettingsClickConsumer
import app.compat.ViewUtils2 as ActivityDecorations

@AndroidEntryPoint
class PayPalSettingsActivity : Hilt_PayPalSettingsActivity() {
    private lateinit var binding: TextWithArgs
    @Inject
    lateinit var settingsHelper: HandlerRegistry
    /**
     * Created lazily on first access and scoped to this activity, so it outlives configuration
     * changes; the first access is the statusData observation after setContentView.
     */
    private val viewModel by viewModels<PayPalSettingsViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(IapLayoutResIds.activity_paypal_settings, null, false)
        // missingId holds the id of the view looked up last, for the error message
        var missingId = BillboardViewIds.billingDetailsArrow
        // Same lookup pattern as elsewhere: missingId is updated before each lookup, and the first
        // null ends the block and leads to the throw naming that id.
        binding = run {
            val billingDetailsArrow = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run null
            missingId = BillboardViewIds.billingDetailsHolder
            val billingDetailsHolder =
                ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run null
            missingId = BillboardViewIds.billingDetailsText
            val billingDetailsText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = BillboardViewIds.disconnectButton
            val disconnectButton = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run null
            missingId = BillboardViewIds.disconnectButtonTitle
            val disconnectButtonTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = BillboardViewIds.helpCenterArrow
            val helpCenterArrow = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run null
            missingId = BillboardViewIds.helpCenterHolder
            val helpCenterHolder = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run null
            missingId = BillboardViewIds.helpCenterTitle
            val helpCenterTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = BillboardViewIds.loadingView
            val loadingView = ViewBindings.findChildViewById<RelativeLayout>(view, missingId) ?: return@run null
            // The cast assumes the layout's root is a FrameLayout and throws ClassCastException
            // otherwise.
            TextWithArgs(
                view as FrameLayout,
                billingDetailsArrow,
                billingDetailsHolder,
                billingDetailsText,
                disconnectButton,
                disconnectButtonTitle,
                helpCenterArrow,
                helpCenterHolder,
                helpCenterTitle,
                loadingView
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        this.setContentView(binding.rootView())
        ActivityDecorations.setUpWindow(this)

        // Observing with the activity as lifecycle owner means values are delivered only while it
        // is at least started, and the observer is removed when it is destroyed.
        viewModel.statusData.observe(
            this@PayPalSettingsActivity,
            LiveDataObserver(
                LocationPermissionState(
                    this@PayPalSettingsActivity, 0
                ), 14
            )
        )

        val supportActionBar = supportActionBar
        // Both calls use ?. so they are skipped when the theme provides no action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val supportActionBar2 = this.supportActionBar
        supportActionBar2?.setHomeAsUpIndicator(IconResIds.ic_navigation_back)

        val rvBillingDetails = binding.billingDetailsHolder as RelativeLayout
        // The row's context is used as lifecycle owner; the as? cast gives null when that context
        // is not a LifecycleOwner.
        val context2 = rvBillingDetails.context
        // throttleFirst lets the first click through and drops the rest for 2000 ms; taps at 0,
        // 500 and 2100 ms give two events, at 0 and 2100.
        rvBillingDetails.clicks().throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(
            SettingsClickConsumer(
                rvBillingDetails,
                this@PayPalSettingsActivity,
                0
            )
        ).also { LifecycleDisposables.bindToLifecycle(it, context2 as? LifecycleOwner) }
        val rvHelpCenter = binding.helpCenterHolder as RelativeLayout
        val context1 = rvHelpCenter.context
        // Same wiring as the billing row; only the code passed to the consumer differs, 2 here.
        rvHelpCenter.clicks().throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(
            SettingsClickConsumer(
                rvHelpCenter,
                this@PayPalSettingsActivity,
                2
            )
        ).also { LifecycleDisposables.bindToLifecycle(it, context1 as? LifecycleOwner) }
        val rvDisconnect = binding.disconnectButton as FrameLayout
        val context3 = rvDisconnect.context
        // Same wiring again, with code 1 for the disconnect row.
        rvDisconnect.clicks().throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(
            SettingsClickConsumer(
                rvDisconnect,
                this@PayPalSettingsActivity,
                1
            )
        ).also { LifecycleDisposables.bindToLifecycle(it, context3 as? LifecycleOwner) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            // Closes the screen directly, without going through the back-press dispatcher.
            finish()
            java.lang.Boolean.TRUE
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including each return to this screen from another one.
        LifecycleDisposables.execute(
            this, StartAction(11)
        )
    }
}
