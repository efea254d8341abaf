/*
 * Shows a screen with a WebView, a connect button, a progress bar and a text view, and loads the
 * account for it. onCreate inflates the layout and looks up each required child view, stopping
 * with the missing view's resource name if one is absent. It then adds an up arrow to the toolbar,
 * configures the WebView and subscribes to the account stream. The subscription lives in a
 * CompositeDisposable that onDestroy disposes, and the up arrow finishes the activity.
 */
package com.peldarex.elisa.paypal

import B3.TextWithArgs
import app.compat.SchedulerProvider
import Oa.setupToolbar
import N8.ConnectionConsumer
import P8.Logger
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBindings
import com.peldarex.elisa.core.entity.Account
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import app.discover2.ResultCallback
import app.account.AccountRepository
import t2.BillboardNavigator
import app.resources10.ViewIds as BillboardViewIds
import app.resources10.Layout2 as IapLayoutResIds
import analytics.EventTracker as Tracker
import D0.RegistrationNameBinding

@AndroidEntryPoint
class PayPalConnectionActivity : Hilt_PayPalConnectionActivity() {

    /**
     * Built in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: RegistrationNameBinding

    @Inject
    lateinit var tracker: Tracker

    @Inject
    lateinit var connectionRepository: BillboardNavigator

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var logger: Logger

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    var account: Account? = null
    /**
     * Holds the account subscription so that onDestroy can cancel it in one call.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallback(this, 23)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(IapLayoutResIds.activity_paypal_connection, null, false)
        // Id of the view currently looked up, reported if it is missing
        var id = BillboardViewIds.connectedTextView
        // The run block yields null at the first failed lookup. Each id assignment must come
        // before its lookup; if one were moved after its lookup, the exception would name the
        // wrong view.
        binding = run {
            val connectedTextView = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run null
            id = BillboardViewIds.payPalConnectionButton
            val payPalConnectionButton =
                ViewBindings.findChildViewById<ShparkleButton>(view, id) ?: return@run null
            id = BillboardViewIds.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run null
            id = BillboardViewIds.webview
            val webview = ViewBindings.findChildViewById<WebView>(view, id) ?: return@run null
            RegistrationNameBinding(
                4, view as RelativeLayout, payPalConnectionButton, progressBar, webview, connectedTextView
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        setContentView(binding.root)

        setupToolbar()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        (binding.webview as WebView).apply {
            with(settings) {
                javaScriptEnabled = true
                loadsImagesAutomatically = true
                domStorageEnabled = true
            }
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            webChromeClient = WebChromeClient()
            webViewClient = WebViewClient()
        }

        // The account is read on the IO scheduler and delivered on the main scheduler, so both
        // consumers may touch views. The instance built with 2 receives the account and the one
        // built with 3 receives any error.
        compositeDisposable.add(
            accountRepository.account
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .subscribe(ConnectionConsumer(this, 2), ConnectionConsumer(this, 3))
        )

        (binding.webview as WebView).webViewClient = TextWithArgs(this, 5)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the account consumers from running against a destroyed activity. A
        // disposed CompositeDisposable also disposes anything added to it afterwards.
        compositeDisposable.dispose()
    }

    /**
     * The up arrow finishes the activity and returns true to mark the event handled; other items
     * fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
