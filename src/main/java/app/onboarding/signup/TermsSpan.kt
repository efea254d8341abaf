/*
 * A clickable span in the terms text that opens a page chosen by type: 0 and 1 start the in-app
 * web view for terms or privacy.
 */
package app.onboarding.signup

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import app.resources10.StringResources
import app.webview.WebViewIntents
import com.peldarex.android.onboarding.TermsAndConditionsFragment

class TermsSpan(
        private val fragment: TermsAndConditionsFragment,
        private val type: Int
) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (type) {
            0 -> fragment.startActivity(WebViewIntents.create(fragment.activity, "TYPE_TERMS"))
            1 -> fragment.startActivity(WebViewIntents.create(fragment.activity, "TYPE_PRIVACY"))
            // Type 2 and every other value, negatives included, parse a URL from string resources
            // and pass it to any app that handles ACTION_VIEW.
            2 -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.resources.getString(StringResources.adyen_restricted_prohibited))))
            else -> fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fragment.resources.getString(StringResources.adyen_terms_conditions_url))))
        }
    }
}
