/*
 * Turns a stretch of text into a link whose click depends on kind: 0 opens a URL string, 1 runs a
 * lambda, 2 opens a help article from a DeliveryOptionsActivity, and 3 and every higher kind open
 * the privacy-policy link resource from a KYC tier 2 or transfer activity. updateDrawState gives
 * each kind its look. target must have the type its kind's branch casts to, or a click throws
 * ClassCastException.
 */
package app.profile.helper

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.resources7.StringResources
import com.peldarex.android.feature.listing.deliveryoptions.DeliveryOptionsActivity
import com.peldarex.android.feature.wallet.tier2.KYCTier2Activity
import com.peldarex.android.feature.wallet.transfer.TransferActivity

/**
 * Clickable span whose click action and look depend on [kind].
 */
class ClickableLinkSpan(val target: Any?, val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        when (kind) {
            0 -> {
                // If the widget's context is not itself an Activity, the click does nothing.
                val activity = widget.context as? Activity
                activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target as String)))
            }
            1 -> (target as () -> Unit)()
            2 -> {
                val activity = target as DeliveryOptionsActivity
                // Accessing the view model creates it lazily.
                activity.viewModel
                // Hands the activity and a fixed article id to the navigator after the view model
                // exists.
                activity.navigator.openHelpArticle(activity, "360015857397")
            }
            3 -> {
                val activity = target as KYCTier2Activity
                val link = activity.resources.getString(StringResources.adyen_privacy_policy_link)
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
            else -> {
                val activity = target as TransferActivity
                val link = activity.resources.getString(StringResources.adyen_privacy_policy_link)
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            // Kind 1 and any kind above 4 fall to the default ClickableSpan look, which uses the
            // link colour with an underline.
            0, 3, 4 -> {
                ds.color = ds.linkColor
                ds.isUnderlineText = false
            }
            2 -> {
                ds.color = ds.linkColor
                ds.isUnderlineText = true
                ds.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
            else -> super.updateDrawState(ds)
        }
    }
}
