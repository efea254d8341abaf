package app.bridgefallback

import android.webkit.WebView

/**
 * A bridge with no web view behind it: it generates no events.
 */
class NoOpBridge(val webView: WebView?)
