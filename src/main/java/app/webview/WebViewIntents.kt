package app.webview

import android.content.Context
import android.content.Intent
import com.peldarex.android.ui.webview.ShpWebViewActivity

/**
 * Intents for the web page screen; the type (TYPE_TERMS, TYPE_PRIVACY, TYPE_IMPRESSUM, TYPE_FAQ,
 * ROYAL_MAIL) picks the page it loads.
 */
object WebViewIntents {

    @JvmStatic
    fun create(context: Context?, type: String?): Intent =
        Intent(context, ShpWebViewActivity::class.java).putExtra("EXTRA_TYPE", type)
}
