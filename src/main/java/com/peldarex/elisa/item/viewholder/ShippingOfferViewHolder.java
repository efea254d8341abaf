/*
 * Adds shipping details to the offer row: an optional PayPal payment line, the delivery price, the
 * total of the offer amount plus delivery, and a carrier icon. bind first runs
 * OfferViewHolder.bind, then fills these views from the offer's shipping quote, and finally sets
 * the price bubble background again. Without a quote the shipping views are emptied, so a recycled
 * holder does not keep the previous row's values. The payment line uses an annotated string
 * resource with the logo inserted.
 */
package com.peldarex.elisa.item.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Annotation;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.crashlytics.android.core.CrashlyticsCore;
import com.peldarex.android.R;
import com.peldarex.android.utils.DeviceUtils;
import com.peldarex.android.core.common.entity.item.Offer;
import com.peldarex.elisa.core.entity.item.ShippingOption;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public class ShippingOfferViewHolder extends OfferViewHolder {

    @BindView
    TextView deliveryPrice;

    @BindView
    View line;

    @BindView
    TextView payPalText;

    @BindView
    ImageView shippingIcon;

    @BindView
    TextView totalPrice;

    public ShippingOfferViewHolder(View itemView, OfferActionListener listener) {
        super(itemView, listener);
    }

    @Override
    public final void bind(Offer offer, boolean ownAcceptedOffer, boolean otherAcceptedOffer) {
        double price;
        super.bind(offer, ownAcceptedOffer, otherAcceptedOffer);
        // The payment line appears only when payPalPayment is set. True gives the accepted or
        // requested wording depending on otherAcceptedOffer. False gives the no-PayPal text, and
        // null hides the view.
        if (offer.payPalPayment != null) {
            this.payPalText.setVisibility(View.VISIBLE);
            if (otherAcceptedOffer) {
                if (this.offer.payPalPayment != null ? this.offer.payPalPayment.booleanValue() : false) {
                    setPaymentText(R.string.accepted_paypal_payment);
                } else {
                    setPaymentText(R.string.without_paypal_payment);
                }
            } else {
                // Starts as true and becomes false unless the flag is set and true.
                boolean payPalRequested = true;
                if (!(this.offer.payPalPayment == null ? false : this.offer.payPalPayment.booleanValue())) {
                    payPalRequested = false;
                }
                if (payPalRequested) {
                    setPaymentText(R.string.requested_paypal_payment);
                } else {
                    setPaymentText(R.string.without_paypal_payment);
                }
            }
        } else {
            this.payPalText.setVisibility(View.GONE);
        }
        ShippingOption.Quote quote = this.offer.shippingOption.quote;
        // With no quote, delivery price, total and icon are cleared in this bind.
        if (quote != null) {
            ShippingOption.Price quotePrice = quote.price;
            TextView deliveryPriceView = this.deliveryPrice;
            Context context = this.context;
            Object[] formatArgs = new Object[1];
            ShippingOption.Price shippingPrice = quotePrice;
            BigDecimal priceAmount = shippingPrice.amount;
            // Uses the number style of the device locale but the currency of the quote itself.
            NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());
            numberFormat.setCurrency(shippingPrice.currency);
            // Whole amounts are shown without decimals
            numberFormat.setMaximumFractionDigits(Math.abs(Math.floor(priceAmount.doubleValue())) != priceAmount.doubleValue() ? 2 : 0);
            // For example, 4.00 equals its floor 4 and prints without decimals, while 3.95 differs
            // from its floor 3 and prints with two digits. A negative whole amount such as -4 also
            // gets two digits, because the absolute value of its floor is 4.
            String formattedPrice = numberFormat.format(priceAmount);
            formatArgs[0] = formattedPrice;
            deliveryPriceView.setText(context.getString(R.string.shipping_delivery_price, formatArgs));
            double deliveryPriceAmount = quotePrice.amount.doubleValue();
            // The quote amount is added as a double to the offer amount. For example, 20.0 plus
            // 4.5 gives 24.5. The total is formatted with the offer's currency, or with an empty
            // currency when that is null.
            double totalAmount = this.offer.amount + deliveryPriceAmount;
            TextView totalPriceView = this.totalPrice;
            Context totalContext = this.context;
            Object[] totalArgs = new Object[1];
            String currency = this.offer.currency;
            if (currency != null) {
                price = totalAmount;
            } else {
                price = totalAmount;
                currency = "";
            }
            totalArgs[0] = DeviceUtils.formatPrice(price, currency);
            totalPriceView.setText(totalContext.getString(R.string.shipping_total_price, totalArgs));
            RequestManager imageManager = Glide.with(this.context);
            String carrier = quote.carrier;
            // The icon resource depends on which of three substrings the carrier name contains,
            // checked in a fixed order so the first match wins. A missing carrier or no match
            // passes -1 to Glide.
            imageManager.load(carrier == null ? -1 : carrier.contains("hermes") ? R.drawable.hermes : carrier.contains("collect") ? R.drawable.collect : carrier.contains("parcel") ? R.drawable.parcelforce : -1).into(this.shippingIcon);
        } else {
            this.deliveryPrice.setText(null);
            this.totalPrice.setText(null);
            // Clearing the Glide target cancels any load started by an earlier bind, so it cannot
            // fill the icon after it has been emptied.
            Glide.with(this.context).clear(this.shippingIcon);
            this.shippingIcon.setImageDrawable(null);
        }
        // The same background choice as OfferViewHolder.bind, counting a null message as empty.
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
        // getText keeps the annotation spans that mark where the logo goes.
        SpannedString stringSpanned = new SpannedString(this.context.getText(stringId));
        Annotation[] spans = (Annotation[]) stringSpanned.getSpans(0, stringSpanned.length(), Annotation.class);
        boolean emptySpans = spans == null || spans.length == 0;
        if (emptySpans) {
            logEmptySpans(stringId);
        }
        // If the logo drawable cannot be loaded, the text is set without any image span.
        Drawable payPalIcon = ContextCompat.getDrawable(this.context, R.drawable.pp_logo_blue_small_adjusted);
        SpannableString payPalText = new SpannableString(stringSpanned);
        if (payPalIcon != null) {
            payPalIcon.setBounds(0, 0, payPalIcon.getIntrinsicWidth(), payPalIcon.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(payPalIcon, 0);
            Annotation[] annotations = spans;
            int count = annotations.length;
            for (int index = 0; index < count; index++) {
                Annotation annotation = annotations[index];
                if ("img".equals(annotation.getKey()) && "pp-icon".equals(annotation.getValue())) {
                    // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, which ties the image to exactly the
                    // annotated characters.
                    payPalText.setSpan(imageSpan, payPalText.getSpanStart(annotation), payPalText.getSpanEnd(annotation), 33);
                }
            }
        }
        // The "this." is needed here because the local SpannableString has the same name as the
        // payPalText field.
        this.payPalText.setText(payPalText);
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
