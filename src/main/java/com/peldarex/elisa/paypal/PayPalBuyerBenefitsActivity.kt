/*
 * Fetches the PayPal buyer benefits content and shows it in a WebView. onCreate looks up the
 * progress bar and the web view in the inflated layout, and throws a NullPointerException naming
 * the first one that is missing. It then enables JavaScript, images and DOM storage, shows the
 * progress bar and requests the "buyer" content on the IO scheduler. The result is handled on the
 * main thread by the BuyerBenefitsHandler instances. The request's subscription is held in
 * compositeDisposable, which onDestroy disposes.
 */
package com.peldarex.elisa.paypal

import B3.BenefitsWebViewClient
import L2.CheckoutBinding
import L3.AddressCountryPredicate
import app.compat.SchedulerProvider
import N8.BuyerBenefitsHandler
import app.compat.setUpWindow
import P8.PayPalBenefitContentService
import P8.PayPalBenefitContentServiceImpl
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import t2.BillboardNavigator
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import y4.Analytics

/**
 * This screen displays the PayPal buyer benefits content in a web view.
 */
@AndroidEntryPoint
class PayPalBuyerBenefitsActivity : Hilt_PayPalBuyerBenefitsActivity() {

    @Inject lateinit var billboardNavigator: BillboardNavigator

    @Inject lateinit var analytics: Analytics

    @Inject lateinit var schedulerProvider: SchedulerProvider

    @Inject lateinit var payPalBenefitContentService: PayPalBenefitContentService

    /**
     * Assigned only when both required views exist, before any other member uses it.
     */
    lateinit var binding: CheckoutBinding

    /**
     * After dispose() in onDestroy, anything later added to it is disposed at once.
     */
    val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(IapLayoutResIds.activity_paypal_buyer_benefits, null, false)
        // Tracks the id being looked up, so the thrown message names the view that was missing,
        // for example the web view id when only the progress bar exists.
        var missingId = BillboardViewIds.progressBar
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId)
        if (progressBar != null) {
            missingId = BillboardViewIds.webView
            val webView = ViewBindings.findChildViewById<WebView>(view, missingId)
            if (webView != null) {
                val root = view as RelativeLayout
                binding = CheckoutBinding(0, root, progressBar, webView)
                setContentView(root)
                setUpWindow()
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                (binding.webView as WebView).settings.apply {
                    javaScriptEnabled = true
                    loadsImagesAutomatically = true
                    domStorageEnabled = true
                }
                (binding.webView as WebView).scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
                (binding.webView as WebView).webChromeClient = WebChromeClient()
                (binding.webView as WebView).webViewClient = WebViewClient()

                (binding.progressView as ProgressBar).visibility = View.VISIBLE
                val service = payPalBenefitContentService as PayPalBenefitContentServiceImpl
                // "buyer" selects which benefits content the api returns.
                val disposable = service.api.getPayPalBenefitsContent("buyer")
                    .map(AddressCountryPredicate(service, 1))
                    .subscribeOn(schedulerProvider.ioScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(BuyerBenefitsHandler(this, 0), BuyerBenefitsHandler(this, 1))
                // Kept so that onDestroy can cancel a request that is still running.
                compositeDisposable.add(disposable)
                (binding.webView as WebView).webViewClient = BenefitsWebViewClient(this, 4)
                // The BenefitsWebViewClient set just above replaces the plain WebViewClient
                // assigned earlier, so it is the one in effect.
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Up finishes the screen, and every other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Disposing stops a pending content request from being delivered after the activity is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }
}
