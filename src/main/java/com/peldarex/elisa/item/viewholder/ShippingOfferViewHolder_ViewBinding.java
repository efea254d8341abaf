/*
 * Fills the shipping fields of a ShippingOfferViewHolder with ButterKnife lookups in the item
 * view, after passing the same holder and view to the OfferViewHolder_ViewBinding superclass
 * constructor. unbind reverses this: it clears the fields set here and then calls the superclass
 * unbind, and the held target reference keeps it from running twice.
 */
package com.peldarex.elisa.item.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.peldarex.android.R;

public class ShippingOfferViewHolder_ViewBinding extends OfferViewHolder_ViewBinding {
    private ShippingOfferViewHolder target;

    @UiThread
    public ShippingOfferViewHolder_ViewBinding(ShippingOfferViewHolder shippingOfferViewHolder, View view) {
        super(shippingOfferViewHolder, view);
        this.target = shippingOfferViewHolder;
        // Each required lookup finds the id in the given view and casts it, so a layout without
        // that id fails the bind instead of leaving a null field.
        shippingOfferViewHolder.payPalText       = Utils.findRequiredViewAsType(view, R.id.activity_detail_payment, "field 'payPalText'", TextView.class);
        shippingOfferViewHolder.totalPrice       = Utils.findRequiredViewAsType(view, R.id.activity_detail_payment_total_price, "field 'totalPrice'", TextView.class);
        shippingOfferViewHolder.deliveryPrice    = Utils.findRequiredViewAsType(view, R.id.activity_detail_payment_delivery_price, "field 'deliveryPrice'", TextView.class);
        shippingOfferViewHolder.line             = Utils.findRequiredView(view, R.id.activity_detail_payment_line, "field 'line'");
        shippingOfferViewHolder.shippingIcon     = Utils.findRequiredViewAsType(view, R.id.activity_detail_payment_delivery_provider, "field 'shippingIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShippingOfferViewHolder shippingOfferViewHolder = this.target;
        if (shippingOfferViewHolder != null) {
            this.target = null;
            shippingOfferViewHolder.payPalText = null;
            shippingOfferViewHolder.totalPrice = null;
            shippingOfferViewHolder.deliveryPrice = null;
            shippingOfferViewHolder.line = null;
            shippingOfferViewHolder.shippingIcon = null;
            super.unbind();
            return;
        }
        // A second unbind ends here, because the first one nulls target.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
