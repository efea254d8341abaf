/*
 * A clickable text span that opens the privacy page in a web view from one of four activities,
 * chosen by linkType. Type 0 is the report issue form, types 1 and 2 are the address input
 * screens, and any other value is the address screen. The activity passed in must match its
 * linkType, or the cast throws. The span draws in the given link color with no underline.
 */
package report.form

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.peldarex.android.dialog.AddressInputActivity
import com.peldarex.android.dialog.PayPalAddressInputActivity
import com.peldarex.android.feature.address.AddressActivity
import com.peldarex.android.feature.disputeflow.form.ReportIssueFormActivity
import app.webview.WebViewIntents

class PrivacyLinkSpan(
    val activity: AppCompatActivity,
    val linkColor: Int,
    val linkType: Int,
) : ClickableSpan() {

    override fun onClick(view: View) {
        when (linkType) {
            0 -> {
                val reportActivity = activity as ReportIssueFormActivity
                // Reading the injected starter fails fast when it was never set
                reportActivity.fragmentCompanion
                val intent = WebViewIntents.create(reportActivity, "TYPE_PRIVACY")
                // Branches 0 and the last one start the web view as a new task, while branches 1
                // and 2 launch it without flags.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                reportActivity.startActivity(intent)
            }
            1 -> {
                val addressInputActivity = activity as AddressInputActivity
                addressInputActivity.startActivity(WebViewIntents.create(addressInputActivity, "TYPE_PRIVACY"))
            }
            2 -> {
                val payPalAddressInputActivity = activity as PayPalAddressInputActivity
                payPalAddressInputActivity.startActivity(WebViewIntents.create(payPalAddressInputActivity, "TYPE_PRIVACY"))
            }
            else -> {
                val addressActivity = activity as AddressActivity
                // Reading the injected starter fails fast when it was never set
                addressActivity.startPrivacyPolicy
                val intent = WebViewIntents.create(addressActivity, "TYPE_PRIVACY")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addressActivity.startActivity(intent)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (linkType) {
            0 -> {
                // The color is set before calling super so that ClickableSpan's default drawing
                // uses it; the underline that super adds is then turned off.
                ds.linkColor = linkColor
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
            else -> {
                ds.linkColor = linkColor
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
    }
}
