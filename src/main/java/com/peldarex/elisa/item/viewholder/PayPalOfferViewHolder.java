/*
 * Adds a payment line to the offer row. The line states whether PayPal payment was accepted,
 * requested or not used, and shows the logo in the text. bind first runs OfferViewHolder.bind for
 * the shared views, then writes the payment text, then sets the price bubble background again from
 * the message and the ownership flag. The payment text is built from an annotated string resource.
 * A resource with no annotations is reported through Crashlytics and shown without a logo.
 */
package com.peldarex.elisa.item.viewholder;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.crashlytics.android.core.CrashlyticsCore;
import com.peldarex.android.R;
import com.peldarex.android.core.common.entity.item.Offer;

public class PayPalOfferViewHolder extends OfferViewHolder {

    @BindView
    TextView payment;

    public PayPalOfferViewHolder(View itemView, OfferActionListener listener) {
        super(itemView, listener);
    }

    @Override
    public final void bind(Offer offer, boolean ownAcceptedOffer, boolean otherAcceptedOffer) {
        super.bind(offer, ownAcceptedOffer, otherAcceptedOffer);
        // A null payPalPayment counts as false. Only a true value gives the accepted wording (when
        // otherAcceptedOffer is set) or the requested wording (otherwise).
        if (otherAcceptedOffer) {
            if (this.offer.payPalPayment != null ? this.offer.payPalPayment.booleanValue() : false) {
                setPaymentText(R.string.accepted_paypal_payment);
            } else {
                setPaymentText(R.string.without_paypal_payment);
            }
        } else {
            if (this.offer.payPalPayment != null ? this.offer.payPalPayment.booleanValue() : false) {
                setPaymentText(R.string.requested_paypal_payment);
            } else {
                setPaymentText(R.string.without_paypal_payment);
            }
        }
        // This repeats the background choice of OfferViewHolder.bind, counting a null message as
        // empty, so both give the same result.
        if ((this.offer.message == null ? "" : this.offer.message).isEmpty()) {
            if (ownAcceptedOffer) {
                this.priceBackgroundView.setBackgroundResource(R.drawable.chat_payment_status_bubble_content_own_rounded);
            } else {
                this.priceBackgroundView.setBackgroundResource(R.drawable.chat_payment_status_bubble_content_other_rounded);
            }
        } else if (ownAcceptedOffer) {
            this.priceBackgroundView.setBackgroundResource(R.drawable.chat_payment_status_bubble_content_own);
        } else {
            this.priceBackgroundView.setBackgroundResource(R.drawable.chat_payment_status_bubble_content_other);
        }
    }

    // Shows the string with every "img"/"pp-icon" annotation replaced by the PayPal logo.
    private void setPaymentText(@StringRes int stringId) {
        // getText rather than getString, so the annotation spans in the resource survive.
        SpannedString stringSpanned = new SpannedString(this.context.getText(stringId));
        Annotation[] spans = (Annotation[]) stringSpanned.getSpans(0, stringSpanned.length(), Annotation.class);
        boolean emptySpans = spans == null || spans.length == 0;
        if (emptySpans) {
            logEmptySpans(stringId);
        }
        // When the logo drawable is missing, the payment text is still set, without any image
        // span.
        Drawable payPalIcon = ContextCompat.getDrawable(this.context, R.drawable.pp_logo_blue_small_adjusted);
        SpannableString payPalText = new SpannableString(stringSpanned);
        if (payPalIcon != null) {
            payPalIcon.setBounds(0, 0, payPalIcon.getIntrinsicWidth(), payPalIcon.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(payPalIcon, 0);
            Annotation[] annotations = spans;
            int count = annotations.length;
            for (int index = 0; index < count; index++) {
                Annotation annotation = annotations[index];
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, which ties the image to exactly the
                // annotated characters it is drawn over.
                if ("img".equals(annotation.getKey()) && "pp-icon".equals(annotation.getValue())) {
                    payPalText.setSpan(imageSpan, payPalText.getSpanStart(annotation), payPalText.getSpanEnd(annotation), 33);
                }
            }
        }
        this.payment.setText(payPalText);
    }

    private void logEmptySpans(@StringRes int stringId) {
        String resName = "";
        try {
            // If the id has no resource name, the name stays empty and the exception is still
            // logged.
            resName = this.context.getResources().getResourceName(stringId);
        } catch (Resources.NotFoundException e) {
        }
        CrashlyticsCore.getInstance().logException(new Exception("Array of spans for String {" + resName + "} was empty. Check for the correct usage of <annotation>"));
    }
}
