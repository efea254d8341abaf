/*
 * Binds the payment text view of a PayPalOfferViewHolder on top of the OfferViewHolder bindings.
 * unbind clears that field and then delegates to the superclass unbind. A repeated unbind throws.
 */
package com.peldarex.elisa.item.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.peldarex.android.R;

public class PayPalOfferViewHolder_ViewBinding extends OfferViewHolder_ViewBinding {
    private PayPalOfferViewHolder target;

    @UiThread
    public PayPalOfferViewHolder_ViewBinding(PayPalOfferViewHolder holder, View source) {
        super(holder, source);
        this.target = holder;
        holder.payment = Utils.findRequiredViewAsType(source, R.id.activity_detail_payment, "field 'payment'", TextView.class);
    }

    @Override
    public void unbind() {
        PayPalOfferViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.payment = null;
        // The superclass then releases its six views and the avatar click listener.
        super.unbind();
    }
}
