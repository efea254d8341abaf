package util

import java.util.Locale

/**
 * Screen helpers shared by the screens that open action URLs.
 */
object ActivityUtils {

    /**
     * True for the app's own deep links ("peldarex://peldarex.com/..."), the same test
     * WebViewNavigationClient makes; anything else, null included, is an outside URL.
     */
    @JvmStatic
    fun isDeepLink(url: String?): Boolean =
        url != null && url.lowercase(Locale.US).startsWith("peldarex://peldarex.com/")
}
