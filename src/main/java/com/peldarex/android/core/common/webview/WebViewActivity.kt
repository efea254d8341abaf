/*
 * Edge-to-edge activity that shows the page named by the "web_url" extra in a WebView with
 * JavaScript enabled, and finishes at once when that extra is absent. onCreate inflates the
 * binding, makes the toolbar act as a throttled back button, then passes the URL to loadUrl.
 * loadUrl switches the WebView to WebViewNavigationClient before loading. newInstance builds the
 * launch intent.
 */
package com.peldarex.android.core.common.webview

import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner

import app.accounts.WebViewNavigationClient
import app.binding.LearnMoreWebBinding
import app.helpers.createUnsafeLazy
import app.rx.disposeOn

import java.util.concurrent.TimeUnit

import androidx.activity.enableEdgeToEdge

/**
 * A generic WebViewActivity which takes a url to display.
 */
class WebViewActivity : AppCompatActivity() {

    val binding by createUnsafeLazy { LearnMoreWebBinding.inflate(layoutInflater) }
    val webClient = WebViewNavigationClient(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        enableEdgeToEdge()
        binding.initToolbar()

        binding.webView.apply {
            settings.apply {
                javaScriptEnabled = true
            }
            // A plain client is installed first. It is replaced by webClient only once a URL is
            // known, so a finishing activity never uses the navigation client.
            webViewClient = WebViewClient()
        }
        val url = intent.getStringExtra("web_url")
        if (url != null) {
            loadUrl(url)
        } else {
            // With no URL there is nothing to show, so the activity closes without loading
            // anything.
            finish()
        }
    }

    private fun loadUrl(url: String) {
        binding.webView.apply {
            // From here on, the navigation of every page load goes through
            // WebViewNavigationClient.
            webViewClient = webClient
            loadUrl(url)
        }
    }

    private fun LearnMoreWebBinding.initToolbar() {
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            // Clearing the title leaves the toolbar as a bare tap target.
            title = null
        }
        // Clicks anywhere on the toolbar view count. throttleFirst keeps the first click and drops
        // any others within 2000 ms, so a double tap calls onBackPressed only once.
        toolbar.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { onBackPressed() }
            .disposeOn(toolbar.context as? LifecycleOwner)
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * Opens [url]; [redirectUrl] travels as "redirect_url", as the other callers send it.
         */
        @JvmStatic
        fun newInstance(context: Context, url: String, redirectUrl: String?): Intent =
            Intent(context, WebViewActivity::class.java)
                .putExtra("web_url", url)
                .putExtra("redirect_url", redirectUrl)
    }
}
