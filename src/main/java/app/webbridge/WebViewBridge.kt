package app.webbridge

import android.webkit.WebView
import app.bridgefallback.NoOpBridge

/**
 * The web view an ad session measures, with the bridge its events go through. The bridge is set
 * to a [NoOpBridge] once the web view's renderer is gone.
 */
class WebViewBridge(val webView: WebView?) {
    var nativeBridge: NoOpBridge? = null
}
