/*
 * Supplies one WebViewClient for several screens, where type picks which class host is cast to and
 * how navigation, renderer crashes and page loads are handled. A type that does not match the
 * host's class throws ClassCastException on the first cast. In shouldOverrideUrlLoading, returning
 * true stops the WebView from loading the URL itself. App links that start with the app's prefix
 * are sent through a new UrlRouter each time, and only some types finish the screen afterwards.
 * Type 4 only acts on renderer crashes, and types 0 and 3 also react when a page finishes.
 */
package app.accounts

import android.app.Activity
import android.content.Intent
import android.net.MailTo
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.bridgefallback.NoOpBridge
import app.cache.UrlRouter
import app.resources5.ActionCompletionQueue
import com.peldarex.android.R
import app.webbridge.WebViewBridge
import com.peldarex.android.billboard.BillboardActivity
import com.peldarex.android.core.common.webview.WebViewActivity
import com.peldarex.android.help.HelpArticleWebViewActivity
import com.peldarex.android.paypal.PayPalBuyerBenefitsActivity
import com.peldarex.android.paypal.PayPalConnectionActivity
import com.peldarex.android.ui.ShpBillboardActivity
import com.peldarex.android.ui.webview.ShpWebViewActivity
import com.peldarex.elisa.core.util.Sharesheet
import java.util.Locale

/**
 * Shared WebViewClient; [type] selects which host screen (or bridge) [host] is and how it reacts.
 */
class WebViewNavigationClient(
    val host: Any,
    val type: Int
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return when (type) {
            0 -> {
                val requestUri = request?.url
                if (TextUtils.isEmpty(requestUri.toString()).not()) {
                    val activity = host as ShpBillboardActivity
                    // For mailto links, the parsed parts go to the email share sheet instead of
                    // being loaded.
                    if ("mailto" == requestUri?.scheme) {
                        val mailTo: MailTo = MailTo.parse(requestUri.toString())
                        Sharesheet.shareByEmail(
                            activity,
                            mailTo.cc,
                            mailTo.to,
                            mailTo.subject,
                            mailTo.body
                        )
                        true
                    } else {
                        // The app's own scheme is routed through actionHandler, if present, and
                        // the screen is closed. Other schemes are loaded into the view and false
                        // is returned.
                        if ("peldarex" == requestUri?.scheme) {
                            val urlRouter = activity.actionHandler
                            urlRouter?.route(requestUri)
                            activity.finish()
                            true
                        } else {
                            view?.loadUrl(requestUri.toString())
                            false
                        }
                    }
                } else {
                    false
                }
            }
            1 -> {
                val activity = host as WebViewActivity
                // Without a "redirect_url" extra the empty string is matched, which every URL
                // contains, so the first navigation finishes the screen.
                val urlRedirect = activity.intent.getStringExtra("redirect_url")
                val url = request?.url.toString()
                // The match is a case-insensitive substring test anywhere in the URL, not a prefix
                // check.
                if (url.contains(urlRedirect ?: "", ignoreCase = true)) {
                    // The view is destroyed before the full matched URL is returned to the caller
                    // as "intent_extra_redirect_result".
                    view?.destroy()
                    val resultIntent = Intent()
                    resultIntent.putExtra("intent_extra_redirect_result", url)
                    activity.setResult(Activity.RESULT_OK, resultIntent)
                    activity.finish()
                    true
                } else {
                    view?.loadUrl(url)
                    val doNotOverride = false
                    doNotOverride
                }
            }
            2 -> {
                val url: String = request?.url.toString()
                val activity = host as BillboardActivity
                val compatLocale = Locale.US
                // Lowercasing with Locale.US makes the prefix check ignore case the same way on
                // every device locale, so an uppercase scheme still matches.
                return if (url.lowercase(compatLocale).startsWith("peldarex://peldarex.com/")) {
                    val urlRouter = UrlRouter(
                        activity,
                        activity.peldarexActionManager,
                        activity.schedulerProvider,
                        activity.resolveUrlService,
                        activity.compositeDisposable
                    )
                    urlRouter.route(Uri.parse(url))
                    // The billboard stays open only when the URL contains "goto_interstitial" in
                    // any case; otherwise it closes after routing.
                    if (!url.contains("goto_interstitial", ignoreCase = true)) {
                        activity.finish()
                    }
                    true
                } else {
                    false
                }
            }
            3 -> {
                val url = request?.url.toString()
                // An empty URL is left to the WebView.
                return if (url.isEmpty()) {
                    false
                } else {
                    val mailPrefix = "mailto:"
                    val activity = host as ShpWebViewActivity
                    // This mailto check is case-sensitive, unlike the app-link checks in other
                    // types.
                    if (url.startsWith(mailPrefix)) {
                        val mailTo: MailTo = MailTo.parse(url)
                        // Each mailto part falls back to "" when null or empty, so shareByEmail
                        // always receives non-null strings.
                        val cc: String = if (TextUtils.isEmpty(mailTo.getCc())) {
                            ""
                        } else {
                            mailTo.getCc()
                        }
                        val to: String = if (TextUtils.isEmpty(mailTo.getTo())) {
                            ""
                        } else {
                            mailTo.getTo()
                        }
                        val subject: String = if (TextUtils.isEmpty(mailTo.getSubject())) {
                            ""
                        } else {
                            mailTo.getSubject()
                        }
                        val body: String = if (TextUtils.isEmpty(mailTo.getBody())) {
                            ""
                        } else {
                            mailTo.getBody()
                        }
                        Sharesheet.shareByEmail(activity, cc, to, subject, body)
                        true
                    } else {
                        // The "http" prefix also covers https. Such links open outside the app
                        // through ACTION_VIEW, while other schemes load in this view, and both
                        // return true.
                        if (url.startsWith("http")) {
                            val intent = Intent(
                                "android.intent.action.VIEW",
                                Uri.parse(url)
                            )
                            activity.startActivity(intent)
                        } else {
                            view?.loadUrl(url)
                        }
                        true
                    }
                }
            }
            // Same prefix routing as type 2, but the router gets viewModelFactory and navigator,
            // and the screen stays open after routing.
            5 -> {
                val url: String = request?.url.toString()
                val compatLocale = Locale.US
                return if (url.lowercase(compatLocale).startsWith("peldarex://peldarex.com/")) {
                    val activity = host as PayPalBuyerBenefitsActivity
                    val urlRouter = UrlRouter(
                        activity,
                        activity.viewModelFactory,
                        activity.schedulerProvider,
                        activity.navigator,
                        activity.compositeDisposable
                    )
                    urlRouter.route(Uri.parse(url))
                    true
                } else {
                    false
                }
            }
            6 -> {
                val url: String = request?.url.toString()
                val act = host as PayPalConnectionActivity
                // Same as type 5 apart from this explicit empty check, which returns false without
                // routing.
                if (!TextUtils.isEmpty(url)) {
                    val compatLocale = Locale.US
                    if (url.lowercase(compatLocale).startsWith("peldarex://peldarex.com/")) {
                        val urlRouter = UrlRouter(
                            act,
                            act.viewModelFactory,
                            act.schedulerProvider,
                            act.navigator,
                            act.compositeDisposable
                        )
                        urlRouter.route(Uri.parse(url))
                        return true
                    }
                }
                return false
            }
            7 -> {
                val url: String = request?.url.toString()
                val compatLocale = Locale.US
                return if (url.lowercase(compatLocale).startsWith("peldarex://peldarex.com/")) {
                    val act = host as HelpArticleWebViewActivity
                    // This router takes the shared ActionCompletionQueue instance along with the
                    // help screen's schedulers, preferences and disposables.
                    val urlRouter = UrlRouter(
                        act,
                        ActionCompletionQueue.getInstance(),
                        act.schedulers,
                        act.preferences,
                        act.disposables
                    )
                    urlRouter.route(Uri.parse(url))
                    true
                } else {
                    false
                }
            }
            else -> super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onRenderProcessGone(
        view: WebView,
        detail: RenderProcessGoneDetail
    ): Boolean {
        return when (type) {
            // Type 4 treats host as a WebViewBridge.
            4 -> {
                Log.w(
                    "NativeBridge",
                    "WebView renderer gone: " + detail.toString() + "for WebView: " + view
                )
                val adView = host as WebViewBridge
                // Only a crash of the bridge's own WebView replaces its nativeBridge with
                // NoOpBridge; a crash in any other view is just destroyed.
                if (adView.webView === view) {
                    Log.w(
                        "NativeBridge",
                        "Deallocating the Native bridge as it is unusable. No further events will be generated for this session."
                    )
                    adView.nativeBridge = NoOpBridge(null)
                }
                // The dead view is destroyed in every case, and true tells the system the crash
                // was handled, so the app process is not killed.
                view.destroy()
                true
            }
            else -> super.onRenderProcessGone(view, detail)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        when (type) {
            0 -> {
                super.onPageFinished(view, url)
                val activity = host as ShpBillboardActivity
                // INVISIBLE hides the bar but keeps its layout space.
                activity.findViewById<View>(R.id.shpbillboard_progress_bar).visibility = View.INVISIBLE
            }
            3 -> {
                super.onPageFinished(view, url)
                val activity = host as ShpWebViewActivity
                activity.binding.progressBar.setVisibility(View.INVISIBLE)
                // FAQ pages always jump to anchorId after loading. Other pages jump only when the
                // "extra-anchor-id" extra exists and anchorId is non-empty.
                if ("TYPE_FAQ" == activity.type) {
                    val anchorId = activity.anchorId
                    // The javascript: URL calls shp_jump in the loaded page. It is sent only after
                    // the page finishes, when the page's script can be called.
                    val jumpToFaq = "javascript:shp_jump('$anchorId')"
                    activity.binding.webview.loadUrl(jumpToFaq)
                } else {
                    if (activity.intent.hasExtra("extra-anchor-id") && !TextUtils.isEmpty(activity.anchorId)) {
                        val anchorId = activity.anchorId
                        val jumpToFaq = "javascript:shp_jump('$anchorId')"
                        activity.binding.webview.loadUrl(jumpToFaq)
                    }
                }
            }
            else -> super.onPageFinished(view, url)
        }
    }
}
