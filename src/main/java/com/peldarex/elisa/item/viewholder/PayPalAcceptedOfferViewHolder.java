/*
 * Adds a payment line to the accepted-offer row. The line states whether PayPal payment was
 * accepted, requested or not used, and shows the logo inline. bind first runs the superclass
 * binding, then shows the payment text, hides the price and its divider line, and picks the bubble
 * background from the message and the ownership flag. The payment text comes from a string
 * resource whose annotation spans mark where the logo goes. A resource without annotations is
 * reported through Crashlytics and shown as plain text.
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
import butterknife.OnClick;

import com.crashlytics.android.core.CrashlyticsCore;
import com.peldarex.android.R;
import com.peldarex.elisa.core.entity.item.AcceptedOffer;

public class PayPalAcceptedOfferViewHolder extends AcceptedOfferViewHolder {

    @BindView
    TextView activityPrice;

    @BindView
    View activityPriceLine;

    @BindView
    TextView payment;

    @BindView
    View priceBackgroundView;

    public PayPalAcceptedOfferViewHolder(View itemView, OfferActionListener listener) {
        super(itemView, listener);
    }

    @Override
    @OnClick
    void onAvatarClick() {
        // Passes the offer's user id, or an empty string when it is null, to openUserProfile.
        // Without a listener or before bind, it does nothing.
        OfferActionListener offerActionListener = this.listener;
        if (offerActionListener != null && this.offer != null) {
            String sellerId = this.offer.userId;
            if (sellerId == null) {
                sellerId = "";
            }
            offerActionListener.openUserProfile(sellerId);
        }
    }

    @Override
    public final void bind(AcceptedOffer offer, boolean ownAcceptedOffer, boolean otherAcceptedOffer) {
        super.bind(offer, ownAcceptedOffer, otherAcceptedOffer);
        // The payment line replaces the price display in this row, so the price text and its line
        // are hidden on every bind.
        this.payment.setVisibility(View.VISIBLE);
        this.activityPrice.setVisibility(View.GONE);
        this.activityPriceLine.setVisibility(View.GONE);
        // otherAcceptedOffer selects the accepted wording and otherwise the requested wording. A
        // null or false payPalPayment gives the no-PayPal text in both cases.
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
        // An empty message gives the rounded bubble and a present message gives the plain one.
        // ownAcceptedOffer decides between the own and the other variant.
        if (this.offer.message.isEmpty()) {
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
        // getText keeps the styled spans of the resource, including annotation tags, where
        // getString would return plain text.
        SpannedString stringSpanned = new SpannedString(this.context.getText(stringId));
        Annotation[] spans = (Annotation[]) stringSpanned.getSpans(0, stringSpanned.length(), Annotation.class);
        boolean emptySpans = spans == null || spans.length == 0;
        if (emptySpans) {
            logEmptySpans(stringId);
        }
        // If the logo drawable cannot be loaded, the text is still set but has no image spans.
        Drawable payPalIcon = ContextCompat.getDrawable(this.context, R.drawable.pp_logo_blue_small_adjusted);
        SpannableString payPalText = new SpannableString(stringSpanned);
        if (payPalIcon != null) {
            // ImageSpan draws the drawable within its bounds, so they are set to the logo's
            // intrinsic size first.
            payPalIcon.setBounds(0, 0, payPalIcon.getIntrinsicWidth(), payPalIcon.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(payPalIcon, 0);
            Annotation[] annotations = spans;
            int count = annotations.length;
            for (int index = 0; index < count; index++) {
                Annotation annotation = annotations[index];
                // Only annotations with key img and value pp-icon get the image. Any other
                // annotations stay as they are.
                if ("img".equals(annotation.getKey()) && "pp-icon".equals(annotation.getValue())) {
                    // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the image covers exactly the
                    // annotated characters.
                    payPalText.setSpan(imageSpan, payPalText.getSpanStart(annotation), payPalText.getSpanEnd(annotation), 33);
                }
            }
        }
        this.payment.setText(payPalText);
    }

    private void logEmptySpans(@StringRes int stringId) {
        String resName = "";
        // The resource name is used only in the log message. If the id has no name it stays empty,
        // and the exception is still logged.
        try {
            resName = this.context.getResources().getResourceName(stringId);
        } catch (Resources.NotFoundException e) {
        }
        CrashlyticsCore.getInstance().logException(new Exception("Array of spans for String {" + resName + "} was empty. Check for the correct usage of <annotation>"));
    }
}
