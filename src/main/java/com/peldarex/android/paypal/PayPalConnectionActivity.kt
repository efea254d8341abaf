/*
 * Shows the seller-side PayPal benefit content in a WebView, plus either a connect button or a
 * connected label depending on the account. onCreate configures the WebView and launches
 * loadAccount in lifecycleScope. The two companion functions take the activity as an argument: one
 * fetches the "seller" benefits and one wires the connect button and its visibility.
 * Seller-benefit subscriptions go into compositeDisposable, which onDestroy disposes, while button
 * clicks are bound to the lifecycle of the button's context.
 */
package com.peldarex.android.paypal

import com.jakewharton.rxbinding4.view.clicks
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.account.AccountRepository
import app.accounts.WebViewNavigationClient
import app.activityresult.ActivityResultHandler
import app.binding2.PayPalConnectionBinding
import app.compat.SchedulerProvider
import app.dispatch.MultiTaskHandler
import app.dispatch.ResponseMapper3
import app.dispatch.ShippingAddressService
import app.helpers.createUnsafeLazy
import app.paypal.loadAccount
import app.paypal.PayPalConnectionConsumer
import app.resources5.ActionCompletionQueue
import app.resources5.ActionDispatcher
import app.rx.bindToLifecycle
import com.peldarex.android.core.common.entity.Account
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.activity.enableEdgeToEdge

@AndroidEntryPoint
class PayPalConnectionActivity : Hilt_PayPalConnectionActivity() {

    @Inject lateinit var viewModelFactory: ActionCompletionQueue
    @Inject lateinit var navigator: MultiTaskHandler
    @Inject lateinit var schedulerProvider: SchedulerProvider
    @Inject lateinit var payPalHelper: AccountRepository
    @Inject lateinit var payPalBenefitsContentService: ShippingAddressService
    /**
     * Assigned only after creation. Reading it earlier throws
     * UninitializedPropertyAccessException, so bindConnectionState must run after the account has
     * been stored.
     */
    lateinit var account: Account

    val binding: PayPalConnectionBinding by createUnsafeLazy { PayPalConnectionBinding.inflate(layoutInflater) }

    /**
     * Registered as a field initialiser, so registration happens before the activity is started,
     * as registerForActivityResult requires; results go to ActivityResultHandler.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 18))

    val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        enableEdgeToEdge()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.loadsImagesAutomatically = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = WebViewClient()

        // The coroutine runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { loadAccount() }

        // Replaces the plain WebViewClient assigned above; this one stays on the WebView.
        binding.webView.webViewClient = WebViewNavigationClient(this, 6)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {

        @JvmStatic
        fun loadSellerBenefits(activity: PayPalConnectionActivity) {
            // Same request chain as the buyer screen, but for "seller". Success goes to
            // PayPalConnectionConsumer(activity) on the main thread and errors go to
            // ActionDispatcher.
            val disposable = activity.payPalBenefitsContentService.peldarexService.getPayPalBenefits("seller")
                .map(ResponseMapper3(activity.payPalBenefitsContentService, 9))
                .subscribeOn(activity.schedulerProvider.getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    PayPalConnectionConsumer(activity),
                    ActionDispatcher(activity, 6)
                )
            activity.compositeDisposable.add(disposable)
        }

        @JvmStatic
        fun bindConnectionState(activity: PayPalConnectionActivity) {
            val connectButton = activity.binding.connectButton
            val owner = connectButton.context as? LifecycleOwner
            // Taps within 2 seconds of an accepted tap are dropped, so a quick double tap
            // dispatches once.
            connectButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(PayPalConnectionConsumer(connectButton, activity))
                .bindToLifecycle(owner)
            // Exactly one of the label and the button is visible: a connected account shows the
            // label and removes the button from the layout with GONE; otherwise the reverse.
            if (activity.account.payPalConnected) {
                activity.binding.connectedLabel.setVisibility(View.VISIBLE)
                activity.binding.connectButton.setVisibility(View.GONE)
            } else {
                activity.binding.connectedLabel.setVisibility(View.GONE)
                activity.binding.connectButton.setVisibility(View.VISIBLE)
            }
        }
    }
}
