/*
 * Wires MakeOfferViewHolder to its layout when ButterKnife.bind runs at the start of the holder's
 * constructor. It finds each required view by id and casts it, attaches the focus listeners and
 * the text watcher that forward to the holder's annotated methods, and reads the integer and
 * dimension resources into the holder's fields. The offer view, comment view and watcher are kept,
 * so unbind can detach exactly these listeners after nulling the holder's view fields.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.peldarex.android.R;

public class MakeOfferViewHolder_ViewBinding implements Unbinder {

    private MakeOfferViewHolder target;

    /**
     * Kept only so unbind can remove the listeners attached here.
     */
    private View offerInputView;
    private TextWatcher offerTextWatcher;
    private View commentInputView;

    @UiThread
    public MakeOfferViewHolder_ViewBinding(MakeOfferViewHolder target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing; the description names the field and both bound methods for
        // the error message.
        view = Utils.findRequiredView(source, R.id.detail_item_dialog_offer_offer, "field 'offerInput', method 'onOfferInputFocusChange', and method 'onPriceTextChange'");
        // Throws if the view found is not an EditText.
        target.offerInput = Utils.castView(view, R.id.detail_item_dialog_offer_offer, "field 'offerInput'", EditText.class);

        offerInputView = view;

        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View p0, boolean p1) {
                // p1 is the new focus state, passed on as the holder's boolean.
                target.onOfferInputFocusChange(p1);
            }
        });
        offerTextWatcher = new TextWatcher() {
            @Override
            public final void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                // Runs on every edit; the text of an EditText is an Editable, so the cast holds.
                target.onPriceTextChange(((Editable) Utils.castParam(p0, "onTextChanged", 0, "onPriceTextChange", 0, Editable.class)));
            }

            @Override
            public final void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public final void afterTextChanged(Editable p0) {
            }
        };

        ((TextView) view).addTextChangedListener(offerTextWatcher);

        target.offerInputTextView = Utils.findRequiredViewAsType(source, R.id.detail_item_dialog_offer_prefill_price, "field 'offerInputTextView'", TextView.class);
        target.commentInputLayout = Utils.findRequiredViewAsType(source, R.id.detail_item_dialog_offer_comment_container, "field 'commentInputLayout'", TextInputLayout.class);

        view = Utils.findRequiredView(source, R.id.detail_item_dialog_offer_comment, "field 'commentInput' and method 'onOfferCommentFocusChange'");
        target.commentInput = Utils.castView(view, R.id.detail_item_dialog_offer_comment, "field 'commentInput'", EditText.class);

        commentInputView = view;

        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View p0, boolean p1) {
                // Forwards the comment field's new focus state to the holder.
                target.onOfferCommentFocusChange(p1);
            }
        });

        target.sendButton = Utils.findRequiredView(source, R.id.detail_item_button_activity_send, "field 'sendButton'");
        target.addShippingHolder = Utils.findRequiredView(source, R.id.addShippingHolder, "field 'addShippingHolder'");
        target.addShippingImageButton = Utils.findRequiredViewAsType(source, R.id.addShippingImageButton, "field 'addShippingImageButton'", ImageButton.class);
        target.addShippingLabel = Utils.findRequiredView(source, R.id.addShippingLabel, "field 'addShippingLabel'");
        target.shippingTopShadow = Utils.findRequiredView(source, R.id.shippingTopShadow, "field 'shippingTopShadow'");
        target.addShippingDeliverToLabel = Utils.findRequiredView(source, R.id.addShippingDeliverToLabel, "field 'addShippingDeliverToLabel'");
        target.addShippingAddressDetails = Utils.findRequiredViewAsType(source, R.id.addShippingAddressDetails, "field 'addShippingAddressDetails'", TextView.class);
        target.addShippingChangeAddressButton = Utils.findRequiredViewAsType(source, R.id.addShippingChangeAddressButton, "field 'addShippingChangeAddressButton'", TextView.class);
        target.addShippingPriceHint = Utils.findRequiredViewAsType(source, R.id.addShippingPriceHint, "field 'addShippingPriceHint'", TextView.class);
        target.paymentProviderRow = Utils.findRequiredViewAsType(source, R.id.paymentProviderRow, "field 'paymentProviderRow'", RequestPayPalView.class);

        // Reads the resources directly and fills the fields that carry @BindInt and @BindDimen.
        Resources res = source.getContext().getResources();
        // getDimensionPixelSize converts the dimension to whole pixels.
        target.userAvatarSize = res.getDimensionPixelSize(R.dimen.detail_item_share_imageviews_width);
        target.maxOfferLength = res.getInteger(R.integer.price_max_length);
        target.maxDigitsAfterComma = res.getInteger(R.integer.digits_after_decimal);
    }

    @Override
    @CallSuper
    public void unbind() {
        MakeOfferViewHolder target = this.target;
        // Like the other bindings, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.offerInput = null;
        target.offerInputTextView = null;
        target.commentInputLayout = null;
        target.commentInput = null;
        target.sendButton = null;
        target.addShippingHolder = null;
        target.addShippingImageButton = null;
        target.addShippingLabel = null;
        target.shippingTopShadow = null;
        target.addShippingDeliverToLabel = null;
        target.addShippingAddressDetails = null;
        target.addShippingChangeAddressButton = null;
        target.addShippingPriceHint = null;
        target.paymentProviderRow = null;

        // Listeners are detached before the references are dropped; afterwards the views no longer
        // call into the holder.
        offerInputView.setOnFocusChangeListener(null);
        ((TextView) offerInputView).removeTextChangedListener(offerTextWatcher);

        offerInputView = null;
        offerTextWatcher = null;

        commentInputView.setOnFocusChangeListener(null);

        commentInputView = null;
    }

}
