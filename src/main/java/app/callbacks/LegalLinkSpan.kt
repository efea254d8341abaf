/*
 * Makes a span of text on the terms screen clickable, opening one legal page chosen by kind. Kinds
 * 0 and 1 start the intent that WebViewIntents.create builds for the TYPE_TERMS or TYPE_PRIVACY
 * key. Kind 2 and every other kind read a URL from a string resource and open it with an
 * ACTION_VIEW intent.
 */
package app.callbacks

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import com.peldarex.android.account.TermsConditionsActivity
import com.peldarex.android.ui.webview.ShpWebViewActivity
import app.resources10.StringResources
import app.webview.WebViewIntents

class LegalLinkSpan(val activity: TermsConditionsActivity, val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        val activity = this.activity
        val kind = this.kind

        when (kind) {
            0 -> {
                activity.startActivity(WebViewIntents.create(
                    activity, "TYPE_TERMS"))
            }

            1 -> {
                activity.startActivity(WebViewIntents.create(
                    activity, "TYPE_PRIVACY"))
            }

            // The URL is read from resources at click time, so it follows the device's
            // configuration at that moment.
            2 -> {
                val current =  StringResources.adyen_restricted_prohibited
                val url = activity.resources.getString(current)
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }

            else -> {
                val provider =  StringResources.adyen_terms_conditions_url
                val url = activity.resources.getString(provider)
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }
}
