/*
 * Adds the payment text, price background, price text, price line and a debounced avatar click to
 * the bindings made by AcceptedOfferViewHolder_ViewBinding. The click calls onAvatarClick on the
 * holder. unbind clears these fields and the listener and then passes on to the superclass unbind.
 * A repeated call throws before any cleanup.
 */
package com.peldarex.elisa.item.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class PayPalAcceptedOfferViewHolder_ViewBinding extends AcceptedOfferViewHolder_ViewBinding {
    private PayPalAcceptedOfferViewHolder target;
    private View view;

    @UiThread
    public PayPalAcceptedOfferViewHolder_ViewBinding(final PayPalAcceptedOfferViewHolder holder, View source) {
        // The superclass binds its own fields first, and the fields below are assigned after it.
        super(holder, source);
        this.target = holder;
        holder.payment = Utils.findRequiredViewAsType(source, R.id.activity_detail_payment, "field 'payment'", TextView.class);
        holder.priceBackgroundView = Utils.findRequiredView(source, R.id.priceBg, "field 'priceBackgroundView'");
        holder.activityPrice = Utils.findRequiredViewAsType(source, R.id.activity_detail_price, "field 'activityPrice'", TextView.class);
        holder.activityPriceLine = Utils.findRequiredView(source, R.id.activity_detail_payment_line, "field 'activityPriceLine'");
        // The avatar is looked up here only as a click target. This constructor does not assign
        // any holder field from it.
        View view = Utils.findRequiredView(source, R.id.activity_detail_list_item_avatar, "method 'onAvatarClick'");
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                holder.onAvatarClick();
            }
        });
    }

    @Override
    public void unbind() {
        PayPalAcceptedOfferViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.payment = null;
        target.priceBackgroundView = null;
        target.activityPrice = null;
        target.activityPriceLine = null;
        // Removing the listener stops the avatar view from holding the captured holder.
        this.view.setOnClickListener(null);
        this.view = null;
        // Runs after this class has cleared its own fields and listener. The target check above
        // therefore fires first on a repeated call.
        super.unbind();
    }
}
