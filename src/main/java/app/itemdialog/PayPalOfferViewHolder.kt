/*
 * Extends OfferViewHolder with a payment line saying whether PayPal was requested, accepted or
 * left out. A small PayPal logo is drawn into that text where the string resource marks it. bind
 * lets the parent fill the row first, then picks the label. showPaymentLabel turns the chosen
 * string's annotation spans into image spans.
 */
package app.itemdialog

import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.compat.ViewUtils2
import app.resources.StringCallback
import app.resources10.DrawableResources
import app.resources10.StringResources
import app.resources10.ViewIds
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peldarex.android.core.common.entity.item.Offer

class PayPalOfferViewHolder(
    view: View,
    callbacks: StringCallback
) : OfferViewHolder(view, callbacks) {
    private val paymentText: TextView =
        view.findViewById<View>(ViewIds.activity_detail_payment) as TextView
    /**
     * Separate from the parent's private offer field, and assigned again after super.bind.
     */
    private lateinit var offer: Offer

    override fun bind(offer: Offer, isOwn: Boolean, countered: Boolean) {
        super.bind(offer, isOwn, countered)
        this.offer = offer
        // Countered offers show accepted or without, and uncountered ones show requested or
        // without. So without_paypal_payment appears whenever ViewUtils2.isTrue does not report
        // the PayPal option.
        if (countered && ViewUtils2.isTrue(offer.isPayPalPaymentOption)) {
            showPaymentLabel(StringResources.accepted_paypal_payment)
        } else if (countered) {
            showPaymentLabel(StringResources.without_paypal_payment)
        } else if (ViewUtils2.isTrue(this.offer.isPayPalPaymentOption)) {
            showPaymentLabel(StringResources.requested_paypal_payment)
        } else {
            showPaymentLabel(StringResources.without_paypal_payment)
        }
    }

    private fun showPaymentLabel(@StringRes id: Int) {

        // getText keeps the string resource's spans, which a plain String would lose, so the
        // annotation markers survive.
        val ppHintText = SpannedString(context.getText(id))
        val spans = ppHintText.getSpans(
            0,
            ppHintText.length, Annotation::class.java
        )
        // A string with no annotations is reported to Crashlytics as a non-fatal exception but is
        // still shown, only without a logo.
        if (spans.size == 0) {
            val stringName = context.resources.getResourceName(id)
            val ex = Exception(
                "Array of spans for String {" + stringName +
                        "} was empty. Check for the correct usage of <annotation>"
            )
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
        val d = ContextCompat.getDrawable(context, DrawableResources.pp_logo_blue_small_adjusted)
        val spannable = SpannableString(ppHintText)
        // If the drawable cannot be loaded, the text is shown without the logo.
        if (d != null) {
            d.setBounds(0, 0, d.intrinsicWidth, d.intrinsicHeight)
            val img = ImageSpan(d, 0)
            for (annotation in spans) {
                // Only annotations with key img and value pp-icon get the logo, placed over
                // exactly the range that annotation covers.
                if ("img" == annotation.key && "pp-icon" == annotation.value) {
                    spannable.setSpan(
                        img,
                        spannable.getSpanStart(annotation),
                        spannable.getSpanEnd(annotation),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        paymentText.text = spannable
    }
}
