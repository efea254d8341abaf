/*
 * Lets the user type a voucher code and submits it through CheckoutViewModel. The item id and
 * checkout type from the intent are set on the view model, the apply button sends the current text
 * as an OnApply request, and the toolbar help view sends OnCancel. The view model's error events
 * decide the outcome: SUCCESS returns the code and voucherSource as the activity result and
 * finishes, while ERROR clears the input and shows the message on the input layout. A back press
 * finishes the screen only when the view model accepts OnBackEvent.
 */
package com.peldarex.android.feature.buynow.voucher

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner

import app.checkout.CheckoutViewModel

import dagger.hilt.android.AndroidEntryPoint

import app.ui.header.ManualVoucherBinding
import app.callbacks.ViewBindingFactory

import app.rx.disposeWith

import com.jakewharton.rxbinding4.view.clicks
import app.compat.ViewUtils2.setUpWindow as setUpActionBar

import app.helpers.unsafeLazy

import app.bridge.ActionRouter as ActivityDependency

import java.util.concurrent.TimeUnit

import javax.inject.Inject

@AndroidEntryPoint
class ManualVoucherActivity : Hilt_ManualVoucherActivity() {

    @Inject
    lateinit var activityDependency: ActivityDependency

    /**
     * Inflated on the first read of binding, at setContentView in onCreate.
     */
    private val bindingLazy = unsafeLazy { ViewBindingFactory(this, 2).invoke() as ManualVoucherBinding }
    internal val binding: ManualVoucherBinding get() = bindingLazy.value
    internal val viewModelLazy = viewModels<CheckoutViewModel>()
    private val viewModel: CheckoutViewModel by viewModelLazy

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A false result keeps the screen open and consumes the press.
            if (viewModel.perform(ManualVoucherRequest.OnBackEvent))
                finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.manualCodeToolbar)

        val topImage = binding.toolbarHelp
        // Throttled like the apply button: after one click, further clicks within 2000 ms are
        // dropped.
        topImage.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { viewModel.perform(ManualVoucherRequest.OnCancel) }
            .disposeWith(topImage.context as? LifecycleOwner)

        setUpActionBar(this)

        val manualVoucherBinding = binding
        val applyButton = manualVoucherBinding.applyButton
        applyButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                // The code is read when the click passes the throttle, not when the subscription
                // is made.
                viewModel.perform(
                    ManualVoucherRequest.OnApply(manualVoucherBinding.voucherCodeText.text.toString())
                )
            }
            .disposeWith(applyButton.context as? LifecycleOwner)

        manualVoucherBinding.voucherCodeText.doAfterTextChanged {
            // Any edit removes an error shown on the input layout.
            manualVoucherBinding.voucherCode.error = null
        }
        manualVoucherBinding.voucherCodeText.requestFocus()

        // Missing extras become empty strings, so the view model never gets null here.
        viewModel.itemId = intent.extras?.getString("extra_item_id").orEmpty()
        viewModel.currency = intent.extras?.getString("extra_checkout_type").orEmpty()
        // A refused code is cleared and its error shown; an applied one goes back to the voucher list, whose
        // voucherLauncher reads these keys and hands it on to the checkout. The order matters here.
        // setText(null) fires doAfterTextChanged, which clears the error, so the new message must be set
        // after the input is cleared.
        viewModel.errorEventsLive.observe(this) { errorResult: StatusResult<Any?>? ->
            if (errorResult?.state == LoadState.SUCCESS) {
                // This screen always returns an empty voucher id; the code is whatever the field
                // holds at the moment SUCCESS arrives.
                setResult(RESULT_OK, Intent().putExtras(bundleOf("extra_voucher_code" to binding.voucherCodeText.text.toString(),
                    "extra_voucher_id" to "", "extra_voucher_source" to viewModel.voucherSource)))
                // finish does not end the lambda, but the check below returns at once because the
                // state is SUCCESS.
                finish()
            }
            // Null results and every state other than ERROR stop here.
            if (errorResult?.state != LoadState.ERROR) return@observe
            binding.voucherCodeText.setText(null)
            binding.voucherCode.error = errorResult?.error?.getDisplayMessage(this)
        }

        // Registered with this activity as owner, so the callback is dropped when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressedDispatcher.onBackPressed()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        // Read by ViewBindingFactory when it inflates this screen's layout.
        const val DEFAULT_VALUE = 0
    }
}
