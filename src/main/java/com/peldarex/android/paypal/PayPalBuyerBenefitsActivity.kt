/*
 * Shows the buyer-side PayPal benefit content in a WebView, with a progress bar and an up button
 * that closes the screen. onCreate sets up the WebView and starts one request for the "buyer"
 * benefits on the IO scheduler. The mapped result arrives on the main thread, where
 * ItemActionHandler receives success and ActionDispatcher receives errors. The request's
 * Disposable is held in compositeDisposable, which onDestroy disposes, so a late response is not
 * delivered to a destroyed screen.
 */
package com.peldarex.android.paypal

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import app.accounts.WebViewNavigationClient
import app.action.ItemActionHandler
import app.binding2.PayPalBuyerBenefitsBinding
import app.compat.SchedulerProvider
import app.dispatch.MultiTaskHandler
import app.dispatch.ResponseMapper3
import app.dispatch.ShippingAddressService
import app.helpers.createUnsafeLazy
import app.resources5.ActionCompletionQueue
import app.resources5.ActionDispatcher
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import androidx.activity.enableEdgeToEdge

@AndroidEntryPoint
class PayPalBuyerBenefitsActivity: Hilt_PayPalBuyerBenefitsActivity() {

    @Inject lateinit var viewModelFactory: ActionCompletionQueue
    @Inject lateinit var navigator: MultiTaskHandler
    @Inject lateinit var schedulerProvider: SchedulerProvider
    @Inject lateinit var payPalBenefitContentContentService: ShippingAddressService
    
    /**
     * Inflated on first access, which happens at setContentView, so every later use of binding
     * sees the same views.
     */
    val binding: PayPalBuyerBenefitsBinding by createUnsafeLazy { PayPalBuyerBenefitsBinding.inflate(layoutInflater) }

    val compositeDisposable = CompositeDisposable()

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        setContentView(binding.root)
        enableEdgeToEdge()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // JavaScript and DOM storage are switched on so the loaded content can run scripts and use
        // web storage.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.loadsImagesAutomatically = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = WebViewClient()

        binding.progressBar.setVisibility(View.VISIBLE)

        val disposable = payPalBenefitContentContentService.peldarexService.getPayPalBenefits("buyer")
            .map(ResponseMapper3(payPalBenefitContentContentService, 9))
            .subscribeOn(schedulerProvider.getIoScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ItemActionHandler(this, 16),
                ActionDispatcher(this, 4)
            )
        // Adding the subscription here ties its lifetime to onDestroy; a CompositeDisposable also
        // disposes anything added after it has itself been disposed.
        compositeDisposable.add(disposable)

        // Replaces the plain WebViewClient assigned above, so this is the client the WebView
        // keeps.
        binding.webView.webViewClient = WebViewNavigationClient(this, 5)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.getItemId()) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
