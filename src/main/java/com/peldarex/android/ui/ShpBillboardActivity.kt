/*
 * Shows a billboard in a full-screen WebView. The billboard is looked up in the repository by the
 * "billboard_id" intent extra and loaded either as inline HTML or from its URL. onCreate copies
 * the billboard's on-close actions, and finish hands them to the action router, so every way of
 * closing the screen runs them. BillboardWebViewClient handles links clicked in the page: mailto
 * links open an email share, peldarex-scheme links go to the UrlRouter and close the screen, and
 * other links load in the WebView. The composite disposable is shared with the router and disposed
 * in onDestroy along with the WebView.
 */
package com.peldarex.android.ui

import app.resources5.ActionCompletionQueue as PeldarexActionRouter

import com.peldarex.android.core.common.entity.ExtendedNotificationBillboard as BillboardItem

import app.cache.UrlRouter as ActionHandler
import app.accounts.BillboardLayoutResizer

import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity

import com.peldarex.android.R
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.elisa.core.util.Sharesheet

import app.compat.SchedulerProvider

import io.reactivex.rxjava3.disposables.CompositeDisposable

import java.util.ArrayList

import javax.inject.Inject


import app.dispatch.MultiTaskHandler as ResolveUrlService

import billboards.BillboardRepository

class ShpBillboardActivity : Hilt_ShpBillboardActivity() {
    @Inject lateinit var peldarexActionManager: PeldarexActionRouter
    @Inject lateinit var resolveUrlService: ResolveUrlService
    @Inject lateinit var schedulerProvider: SchedulerProvider
    @Inject lateinit var sharesheet: Sharesheet
    @Inject lateinit var repository: BillboardRepository

    /**
     * Stays null until onCreate finds the view. If the layout lacks the view, every later use is
     * skipped by the null checks.
     */
    var webView: WebView? = null
    var actionHandler: ActionHandler? = null
    /**
     * Overwritten in onCreate from the billboard's isFullScreen flag. It then picks the mode
     * passed to BillboardLayoutResizer: 1 when true, 0 when false.
     */
    var closeOnDone = true
    /**
     * Replaced in onCreate by a copy of the billboard's onCloseActions. It stays empty when no
     * billboard is found, and then finish skips the router.
     */
    var actions = ArrayList<PeldarexAction>()
    /**
     * Passed to the ActionHandler, so its subscriptions end when onDestroy disposes this
     * container.
     */
    val disposables = CompositeDisposable()

    override fun getHostActivity(): FragmentActivity {
        return this
    }

    override fun finish() {
        // Placing the handoff in finish covers every close path: Up, a peldarex link, or missing
        // data in onCreate.
        if (!actions.isEmpty()) {
            peldarexActionManager.handleActions(this, actions)
        }
        super.finish()
    }

    /**
     * Each access reads the intent and the repository again. A missing extra gives null, and a
     * null string value is looked up under an empty key.
     */
    val billboardItem: BillboardItem?
        get() {
            return if (intent.extras?.containsKey("billboard_id") == true) repository.billboards[intent.getStringExtra("billboard_id")
                ?: ""]
            else null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.s_activity_peldarex_billboard)
        val toolbar: Toolbar? = findViewById(R.id.toolbar_shpbillboard)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        // The fullscreen window flag is only set when an action bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        val title = findViewById<View>(R.id.title) as ImageView
        title.setImageResource(R.drawable.s_peldarex_logo_combi_colored)
        // This is the same action bar as above; the default Up arrow is swapped for a close icon.
        val homeAsUpIndicator = getSupportActionBar()
        if (homeAsUpIndicator != null) {
            homeAsUpIndicator.setHomeAsUpIndicator(R.drawable.s_ic_close_black)
        }
        webView = findViewById<View>(R.id.shpbillboard_webview) as WebView?
        if (webView != null) {
            webView!!.webViewClient = BillboardWebViewClient()
            webView!!.settings.javaScriptEnabled = true
        }
        actionHandler = ActionHandler(
            this,
            peldarexActionManager,
            schedulerProvider,
            resolveUrlService,
            disposables
        )
        // For example, empty html with a non-empty url gives true and the URL is loaded. Both null
        // or empty gives false, and the screen finishes at once.
        var dataAvailable = billboardItem?.html?.isNotEmpty() == true
        dataAvailable = dataAvailable || billboardItem?.url?.isNotEmpty() == true
        if (dataAvailable) {
            val item = billboardItem
            item?.let {
                closeOnDone = it.isFullScreen
                actions = ArrayList(it.onCloseActions)
                if (!TextUtils.isEmpty(it.html)) {
                    // When both fields are set, html wins and url is ignored; the inline page is
                    // loaded with a null base URL.
                    webView?.loadDataWithBaseURL(null, it.html, "text/html", "utf-8", null)
                } else if (!TextUtils.isEmpty(it.url)) {
                    webView?.loadUrl(it.url)
                } else {
                    finish()
                }
                // Returning Unit keeps the let result non-null, so the elvis finish runs only when
                // item itself is null.
                Unit
            } ?: finish()

            if (!closeOnDone) {
                // The resizer is posted to the UI thread, so it runs after onCreate returns.
                runOnUiThread(BillboardLayoutResizer(this, 0))
            } else {
                runOnUiThread(BillboardLayoutResizer(this, 1))
            }
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the WebView, then disposes the shared container, which ends any routing work
        // the ActionHandler still has pending.
        webView?.destroy()
        disposables.dispose()
    }

    inner class BillboardWebViewClient : WebViewClient() {
        /**
         * @return `true` if the url was handled, otherwise `false`
         */
        fun handleUrl(
            view: WebView,
            uri: Uri
        ): Boolean {
            // An empty URI returns false, which leaves the load to the WebView.
            if (TextUtils.isEmpty(uri.toString())) {
                return false
            }
            if ("mailto" == uri.scheme) {
                // The parsed cc, to, subject and body go straight into the share call. This branch
                // returns true, so the WebView does not load the mailto link.
                val mailTo = MailTo.parse(uri.toString())
                Sharesheet.shareByEmail(
                    this@ShpBillboardActivity,
                    mailTo.cc,
                    mailTo.to,
                    mailTo.subject,
                    mailTo.body
                )
            } else if ("peldarex" == uri.scheme) {
                // Links with the peldarex scheme go to the action handler, and the billboard then
                // closes.
                actionHandler?.route(uri)
                // finish also passes the on-close actions to the router, so they are handed over
                // right after the link is routed.
                finish()
            } else {
                // this tries to open the link within the web view
                view.loadUrl(uri.toString())
                return false
            }
            return true
        }

        override fun onPageFinished(
            view: WebView,
            url: String
        ) {
            super.onPageFinished(view, url)
            // Hides the progress bar when any page finishes loading, including pages opened later
            // from links.
            findViewById<View>(R.id.shpbillboard_progress_bar).visibility = View.INVISIBLE
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Overload that receives a WebResourceRequest; it delegates to handleUrl with the
            // request's URI.
            val uri = request.url
            return handleUrl(view, uri)
        }

        /**
         * Overload that receives a URL string. It parses the string, and if parsing or handling
         * throws, handled stays true, so the WebView does not load the URL.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            var handled = true
            try {
                val uri = Uri.parse(url)
                handled = handleUrl(view, uri)
            } catch (e: Exception) {
            }

            return handled
        }
    }

    companion object {
        const val defaultFlags = 0
    }
}
