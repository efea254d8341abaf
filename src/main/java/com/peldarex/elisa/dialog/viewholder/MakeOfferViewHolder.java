/*
 * Drives the make-offer form in an item dialog: a price field or a fixed-price label, an optional
 * comment, a shipping section and a PayPal payment row. The constructor binds the views, limits
 * price input and styles the payment row from the string dictionary and the UI element dictionary.
 * bindItem then fills the form for one item and dialog and decides which sections show. The
 * shipping state and the payment checkbox both feed updateCommentHint, which moves the comment
 * prompt between the floating label and the field hint. Send checks the price and passes offer,
 * comment, PayPal choice and postageDetails to the OfferListener, and shipping taps are forwarded
 * to the listener as well.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import kotlin.Unit;

import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.AdResourceIds;
import com.peldarex.android.R;
import com.peldarex.android.dict.UiDictProvider;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.DecimalDigitsInputFilter;
import com.peldarex.android.utils.DeviceUtils;
import com.peldarex.elisa.core.entity.UiDict;
import com.peldarex.elisa.core.entity.UiElementProperties;
import com.peldarex.elisa.core.entity.UiElementsDict;
import com.peldarex.elisa.core.entity.User;
import com.peldarex.elisa.core.entity.item.Dialog;
import com.peldarex.elisa.core.entity.item.Item;
import com.peldarex.elisa.core.entity.item.ItemShippingPriceQuote;
import com.peldarex.elisa.core.entity.item.MakeOfferPostageDetails;

public class MakeOfferViewHolder {

    /**
     * Maximum number of characters in the price field, applied through a LengthFilter.
     */
    @BindInt(R.integer.price_max_length)
    int maxOfferLength;

    /**
     * Digits allowed after the decimal separator, passed to DecimalDigitsInputFilter.
     */
    @BindInt(R.integer.digits_after_decimal)
    int maxDigitsAfterComma;

    @BindDimen(R.dimen.detail_item_share_imageviews_width)
    int userAvatarSize;

    @BindView(R.id.detail_item_dialog_offer_offer)
    public EditText offerInput;

    @BindView(R.id.detail_item_dialog_offer_prefill_price)
    TextView offerInputTextView;

    @BindView(R.id.detail_item_dialog_offer_comment_container)
    TextInputLayout commentInputLayout;

    @BindView(R.id.detail_item_dialog_offer_comment)
    public EditText commentInput;

    @BindView(R.id.detail_item_button_activity_send)
    public View sendButton;

    @BindView(R.id.addShippingHolder)
    View addShippingHolder;

    @BindView(R.id.addShippingImageButton)
    public ImageButton addShippingImageButton;

    @BindView(R.id.addShippingLabel)
    public View addShippingLabel;

    @BindView(R.id.shippingTopShadow)
    View shippingTopShadow;

    @BindView(R.id.addShippingDeliverToLabel)
    public View addShippingDeliverToLabel;

    @BindView(R.id.addShippingAddressDetails)
    public TextView addShippingAddressDetails;

    @BindView(R.id.addShippingChangeAddressButton)
    public TextView addShippingChangeAddressButton;

    @BindView(R.id.addShippingPriceHint)
    public TextView addShippingPriceHint;

    @BindView(R.id.paymentProviderRow)
    public RequestPayPalView paymentProviderRow;

    /**
     * Set by showShippingAddress, including to null, and sent unchanged with the offer.
     */
    @Nullable
    public MakeOfferPostageDetails postageDetails = null;
    /**
     * Cleared to false whenever showShippingAddress receives non-null details.
     */
    public boolean shippingUnconfirmed;

    private OfferListener listener;
    private Context context;
    private Item item;
    /**
     * True when the dialog's shipping is enabled or shipping was agreed; while true, the comment
     * hint never asks to discuss shipping.
     */
    private boolean shippingEnabled = false;

    /**
     * Callbacks from the host; in submitOffer, payWithPaypal is null when the payment row is
     * hidden, otherwise the checkbox state.
     */
    public interface OfferListener {
        void submitOffer(double offer,
                         String comment,
                         @Nullable Boolean payWithPaypal,
                         MakeOfferPostageDetails postageDetails);

        void onShippingAddressClick();

        void onShippingRemoved();

        void onChangeAddressRequested();

        void onPayPalInfoRequested();
    }

    public MakeOfferViewHolder(@NonNull View v,
                               @NonNull OfferListener listener,
                               UiDict uiDict) {
        // Must run first, because every bound view and resource field below is read only after
        // binding.
        ButterKnife.bind(this, v);

        context = v.getContext();
        this.listener = listener;
        // Input must pass both filters: the limit on decimal digits and the overall length limit.
        offerInput.setFilters(new InputFilter[]{
                new DecimalDigitsInputFilter(context, maxDigitsAfterComma),
                new InputFilter.LengthFilter(maxOfferLength)
        });
        commentInputLayout.setCounterEnabled(true);

        sendButton.setOnClickListener(this::onSendClick);

        UiElementsDict uiElementsDict = UiDictProvider.getUiElementsDict(context);

        String paypalHeadline = context.getResources().getString(R.string.request_paypal);
        // A headline from the dictionary replaces the bundled request_paypal string.
        if (uiDict.values.get("paypal_pay_row_headline") != null) {
            paypalHeadline = uiDict.values.get("paypal_pay_row_headline");
        }
        UiElementProperties paypalLogoProperties = uiElementsDict.elements.get("item.dialog.makeoffer.paypal.logo");
        Drawable drawable;
        if (paypalLogoProperties != null &&
                paypalLogoProperties.color != null) {
            // A logo colour of "white" selects the white logo; any other colour, or no colour
            // entry, selects the default logo.
            int resource = paypalLogoProperties.color
                    .equals("white")
                    ? R.drawable.paypal_logo_white_new_adjusted
                    : R.drawable.paypal_logo_default_adjusted;
            drawable = ContextCompat.getDrawable(context, resource);
        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.paypal_logo_default_adjusted);
        }

        // The PayPal logo replaces the four characters starting at "%" in the headline
        ImageSpan logoSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        // Bounds are set to the drawable's intrinsic size so the span has a size to draw at.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        SpannableString ctaText = new SpannableString(paypalHeadline);
        // The headline must contain "%" with at least three characters after it, or setSpan
        // throws; for "%" at index 9 the span covers indexes 9 to 12.
        ctaText.setSpan(logoSpan, paypalHeadline.indexOf("%"), paypalHeadline.indexOf("%") + 4,
                SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        paymentProviderRow.setCtaText(ctaText);

        UiElementProperties paypalCtaProperties = uiElementsDict.elements.get("item.dialog.makeoffer.paypal.text");
        if (paypalCtaProperties != null &&
                paypalCtaProperties.color != null) {
            paymentProviderRow.setCtaTextColor(paypalCtaProperties.color);
        }

        paymentProviderRow.setInfoText(uiDict, this::onPayPalInfoClick);

        // Falls back to the bundled no_fees string when the dictionary has no detail text.
        String requestPaypalFeeConditions = uiDict.getOrDefault("paypal_pay_row_detail",
                context.getResources().getString(R.string.no_fees));
        paymentProviderRow.setFeesText(requestPaypalFeeConditions);

        UiElementProperties paypalFeeConditionProperties = uiElementsDict.elements.get("item.dialog.makeoffer.paypal.nofees");
        if (paypalFeeConditionProperties != null &&
                paypalFeeConditionProperties.color != null) {
            paymentProviderRow.setFeesTextColor(paypalFeeConditionProperties.color);
        }

        UiElementProperties checkboxOutline = uiElementsDict.elements.get("item.dialog.makeoffer.paypal.checkbox.outline");
        UiElementProperties checkboxCheckmark = uiElementsDict.elements.get("item.dialog.makeoffer.paypal.checkbox.checkmark");
        // Either entry may be null; both are passed on as found.
        paymentProviderRow.setCheckMarkTint(checkboxOutline, checkboxCheckmark);

        paymentProviderRow.setCtaBackgroundColor(uiElementsDict.elements.get("item.dialog.makeoffer.paypal.background"));

        // Toggling the checkbox updates the comment hint right away, using the comment's current
        // focus.
        paymentProviderRow.setCheckmarkStateChanged(this::onCheckmarkStateChanged);

        setupClickListeners();
    }

    /**
     * Called from the constructor, and public so it can run again: showShippingAddress removes the
     * holder's click listener, and calling this restores it.
     */
    public void setupClickListeners() {
        // Clicking the shipping holder asks for a shipping address
        addShippingHolder.setOnClickListener(this::onAddShippingHolderClick);

        // Clicking the selected shipping image removes the shipping option
        addShippingImageButton.setOnClickListener(this::onAddShippingImageClick);

        // Clicking change address asks for another shipping address
        addShippingChangeAddressButton.setOnClickListener(this::onChangeAddressClick);
    }

    private void onChangeAddressClick(View view) {
        if (listener != null)
            listener.onChangeAddressRequested();
    }

    @OnFocusChange(R.id.detail_item_dialog_offer_offer)
    void onOfferInputFocusChange(boolean b) {
    }

    private void onAddShippingImageClick(View view) {
        // The button is selected only after showShippingAddress, so a tap removes shipping only
        // when an address is shown.
        if (view.isSelected()) {
            if (listener != null)
                listener.onShippingRemoved();
        }
    }

    private void onAddShippingHolderClick(View view) {
        if (listener != null)
            listener.onShippingAddressClick();
    }

    @Nullable
    private Unit onCheckmarkStateChanged(Boolean isChecked) {
        updateCommentHint(isChecked, commentInput.hasFocus());
        return null;
    }

    @Nullable
    private Unit onPayPalInfoClick() {
        listener.onPayPalInfoRequested();
        return null;
    }

    public final void bindItem(Item item,
                               Dialog dialog,
                               MakeOfferPostageDetails postageDetails,
                               @Nullable Boolean hasUserPaypalPermission,
                               @Nullable User payingUser,
                               boolean preferPayment) {
        this.item = item;
        // Stored before the comment hint is computed at the end of this method, which reads it.
        shippingEnabled = dialog.shipping.enabled || dialog.shippingAgreed;

        // When priceType equals 1, the price is shown as a fixed label; any other value keeps the
        // editable field, with the formatted price as its hint.
        if (item.priceType == 1F) {
            showFixedPrice(item);
        } else {
            offerInput.setHint(item.getFormattedPrice());
        }

        // Visibility is settled before the checkbox is set, and the hint is computed last, so it
        // sees the final shipping and checkbox state.
        updatePaymentRowVisibility(item, payingUser, dialog);
        paymentProviderRow.setChecked(preferPayment);
        updateShippingVisibility(
                dialog.shipping.enabled,
                postageDetails,
                hasUserPaypalPermission,
                preferPayment);

        updateCommentHint(preferPayment, commentInput.hasFocus());
    }

    private void updateShippingVisibility(boolean shippingAllowed,
                                          MakeOfferPostageDetails postageDetails,
                                          @Nullable Boolean hasUserPaypalPermission,
                                          boolean preferPayment) {
        if (shippingAllowed) {
            addShippingHolder.setVisibility(View.VISIBLE);
            shippingTopShadow.setVisibility(View.VISIBLE);
            // A saved address is shown only when PayPal permission is null or false; when it is
            // true, the shipping section keeps its default state.
            if (hasUserPaypalPermission == null || !hasUserPaypalPermission) {
                showShippingAddress(postageDetails, preferPayment);
            }
        } else {
            addShippingHolder.setVisibility(View.GONE);
            shippingTopShadow.setVisibility(View.GONE);
        }
    }

    private void updatePaymentRowVisibility(Item item, @Nullable User payingUser, Dialog dialog) {
        boolean supportsPayment = item.paymentOptions != null && item.paymentOptions.supported;
        boolean isOwnItem = payingUser != null
                && item.userId != null && payingUser.id.equals(item.userId);
        boolean dialogAcceptedOrRejected = dialog.status == Dialog.Status.Accepted ||
                dialog.status == Dialog.Status.Rejected;
        // All four conditions must hold for the row to show. Example: the owner viewing their own
        // item, or any dialog already accepted or rejected, hides it.
        if (supportsPayment && payingUser != null && !isOwnItem && !dialogAcceptedOrRejected) {
            paymentProviderRow.setVisibility(View.VISIBLE);
        } else {
            paymentProviderRow.setVisibility(View.GONE);
        }
    }

    private void showFixedPrice(Item item) {
        offerInput.setVisibility(View.GONE);

        offerInputTextView.setVisibility(View.VISIBLE);

        // The label reads as the formatted price followed by a space and the fixed-price string.
        CharSequence fixed = " " + offerInputTextView.getContext().getString(R.string.fixed_price_with_parentheses);
        CharSequence priceText = String.format("%s%s", item.getFormattedPrice(), fixed);
        offerInputTextView.setText(priceText);
    }

    @OnTextChanged(R.id.detail_item_dialog_offer_offer)
    void onPriceTextChange(Editable s) {
        String input = s.toString();
        CharSequence error = offerInput.getError();
        // The error is cleared once the field holds any text; emptying the field again leaves an
        // existing error in place.
        if (error != null &&
                !input.isEmpty()) {
            offerInput.setError(null);
        }
    }

    @OnFocusChange(R.id.detail_item_dialog_offer_comment)
    void onOfferCommentFocusChange(boolean focused) {
        // Reads the checkbox state straight from the payment row's view, because a focus change
        // carries no checkbox value.
        ImageView checkbox = (ImageView) paymentProviderRow._$_findCachedViewById(AdResourceIds.id.checkbox);
        updateCommentHint(checkbox.isSelected(), focused);
    }

    /**
     * The prompt goes to the floating label when the comment has focus and to the field hint
     * otherwise, so both never show at once; the shipping line is added only when the checkbox is
     * selected and shipping is not enabled. Example: selected, unfocused and shipping off gives
     * the field hint Optional_message, a newline and discuss_shipping_here, with an empty label.
     */
    public void updateCommentHint(boolean isCheckBoxSelected, boolean isCommentFocused) {
        if (isCheckBoxSelected && isCommentFocused && !shippingEnabled) {
            String discussShipping = context.getString(R.string.Optional_message)
                    + "\n"
                    + context.getString(R.string.discuss_shipping_here);
            commentInputLayout.setHint(discussShipping);
            commentInput.setHint("");
        } else if (isCheckBoxSelected && !shippingEnabled) {
            String discussShipping = context.getString(R.string.Optional_message)
                    + "\n"
                    + context.getString(R.string.discuss_shipping_here);
            commentInputLayout.setHint("");
            commentInput.setHint(discussShipping);
        } else {
            if (isCommentFocused) {
                String optionalMessage = context.getString(R.string.Optional_message);
                commentInputLayout.setHint(optionalMessage);
                commentInput.setHint("");
                commentInputLayout.requestLayout();
            } else {
                String optionalMessage = context.getString(R.string.Optional_message);
                commentInputLayout.setHint("");
                commentInput.setHint(optionalMessage);
                commentInput.requestLayout();
            }
        }
    }

    public final void showShippingAddress(@Nullable MakeOfferPostageDetails details, boolean preferPayment) {
        // Stored even when null, so a null call clears what submitOffer sends but leaves the shown
        // views unchanged.
        this.postageDetails = details;
        if (details == null) {
            return;
        }

        shippingUnconfirmed = false;

        addShippingAddressDetails.setText(details.address.formattedAddress);

        ItemShippingPriceQuote price = details.priceQuote;
        addShippingPriceHint.setText(context.getString(R.string.plus_for_delivery, price.getFormattedPrice()));
        addShippingLabel.setVisibility(View.GONE);

        addShippingImageButton.setSelected(true);
        addShippingChangeAddressButton.setVisibility(View.VISIBLE);
        addShippingAddressDetails.setVisibility(View.VISIBLE);
        addShippingDeliverToLabel.setVisibility(View.VISIBLE);
        addShippingPriceHint.setVisibility(View.VISIBLE);
        // With an address shown, tapping the section no longer asks for an address; changing it
        // goes through the change-address button.
        addShippingHolder.setOnClickListener(null);

        // View.setForeground exists only from Android 6.0, API 23, so the call is guarded.
        if (DeviceUtils.isMarshmallowOrAbove()) {
            addShippingHolder.setForeground(null);
        }
        updateCommentHint(preferPayment, commentInput.hasFocus());
    }

    private void onSendClick(View v) {
        // An empty price is rejected only while the field is shown; for a fixed price the field is
        // gone and the check passes.
        if (offerInput.getText().length() == 0 &&
                offerInput.isShown()) {
            offerInput.setError(context.getString(R.string.error_priceoffer_setprice));
            return;
        }

        // Disabled so the offer cannot be sent twice; this class never enables it again.
        sendButton.setEnabled(false);

        commentInputLayout.setErrorEnabled(false);

        Boolean hasUserPaypalPermission = null;
        // PayPal choice stays null while the row is gone, otherwise it is the checkbox's selected
        // state.
        if (paymentProviderRow.getVisibility() != View.GONE) {
            ImageView checkbox = (ImageView) paymentProviderRow._$_findCachedViewById(AdResourceIds.id.checkbox);
            hasUserPaypalPermission = checkbox.isSelected();
        }

        boolean isFixedPrice = item.priceType == 1F;
        // A fixed price always sends item.price and ignores the field; otherwise the typed text is
        // parsed.
        double userOffer = isFixedPrice
                ? item.price
                : AppUtils.parsePrice(offerInput.getText().toString());

        listener.submitOffer(
                userOffer,
                commentInput.getText().toString(),
                hasUserPaypalPermission,
                postageDetails);
    }
}
