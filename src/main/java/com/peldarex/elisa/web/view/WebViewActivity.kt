/*
 * Hosts a full-screen web page whose address comes from the launching intent's web_url extra.
 * onCreate inflates the layout and confirms that all five required child views exist before
 * building binding. It then sets the content view, installs the toolbar as the action bar with no
 * title, makes toolbar taps close the activity, and loads the URL into the WebView with JavaScript
 * enabled. A missing view throws, and a missing URL finishes the activity without loading
 * anything.
 */
package com.peldarex.elisa.web.view

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import bindings.ActivityBillboardBinding
import com.jakewharton.rxbinding4.view.clicks
import common.TextWithArgs
import db.LifecycleDisposables
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.compat.setUpWindow as enableEdgeToEdge
import app.resources10.Layout2 as WebLayouts
import app.resources10.ViewIds as WebViewIds

class WebViewActivity : AppCompatActivity() {

    /**
     * Created with the activity itself as its first argument, and set as the WebView's client just
     * before a page is loaded.
     */
    val webClient = TextWithArgs(this, 6)
    /**
     * Declared lateinit and assigned in onCreate only once every required view is found, so
     * reading it earlier throws.
     */
    lateinit var binding: ActivityBillboardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(WebLayouts.activity_learn_more_web, null, false)

        // Look up every required child view; the id of the first missing one is reported
        var id = WebViewIds.progressBar
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id)
        if (progressBar != null) {
            id = WebViewIds.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
            if (toolbar != null) {
                id = WebViewIds.toolbarClose
                val toolbarClose = ViewBindings.findChildViewById<ImageView>(view, id)
                if (toolbarClose != null) {
                    id = WebViewIds.toolbarTitle
                    val toolbarTitle = ViewBindings.findChildViewById<TextView>(view, id)
                    if (toolbarTitle != null) {
                        id = WebViewIds.webView
                        val webView = ViewBindings.findChildViewById<WebView>(view, id)
                        if (webView != null) {
                            val layout = view as ConstraintLayout
                            binding = ActivityBillboardBinding(
                                layout,
                                progressBar,
                                toolbar,
                                toolbarClose,
                                toolbarTitle,
                                webView,
                                1
                            )
                            setContentView(layout)
                            enableEdgeToEdge()

                            setSupportActionBar(binding.toolbar)
                            supportActionBar?.title = null

                            // The click stream is attached to the whole toolbar rather than to
                            // toolbarClose, so a tap anywhere on the toolbar finishes the
                            // activity.
                            val toolbarView: View = binding.toolbar
                            val owner = toolbarView.context as? LifecycleOwner
                            // Clicks are throttled to one per 2 seconds
                            val disposable: Disposable = toolbarView.clicks()
                                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                                .subscribe {
                                    // Only the first tap in each 2000 ms window reaches this
                                    // point: taps at 0, 500 and 2100 ms call finish twice, and the
                                    // one at 500 is dropped.
                                    finish()
                                }
                            LifecycleDisposables.disposeWith(disposable, owner)

                            binding.webView.settings.javaScriptEnabled = true
                            binding.webView.webViewClient = WebViewClient()

                            // The extra is read only after the view setup is complete, and when it
                            // is absent the activity closes at once.
                            val webUrl = intent.getStringExtra("web_url")
                            if (webUrl != null) {
                                // webClient replaces the plain WebViewClient assigned just above
                                // before the page starts loading.
                                binding.webView.webViewClient = webClient
                                binding.webView.loadUrl(webUrl)
                            } else {
                                finish()
                            }
                            // Returning here skips the exception below, which is reached only when
                            // one of the lookups returned null.
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
