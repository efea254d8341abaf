/*
 * Connects an OfferViewHolder to its layout. The constructor finds six required views by id and
 * adds a debounced click listener on the avatar that calls onAvatarClick. unbind nulls those
 * fields and removes the listener. The avatar view is kept in its own field only so that unbind
 * can reach it. A second unbind throws IllegalStateException.
 */
package com.peldarex.elisa.item.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class OfferViewHolder_ViewBinding implements Unbinder {
    private OfferViewHolder target;
    private View view;

    @UiThread
    public OfferViewHolder_ViewBinding(final OfferViewHolder holder, View source) {
        this.target = holder;
        // One lookup serves as both the bound avatar field and the click target, so the error text
        // names both the field and the method.
        View view = Utils.findRequiredView(source, R.id.activity_detail_list_item_avatar, "field 'avatar' and method 'onAvatarClick'");
        holder.avatar = Utils.castView(view, R.id.activity_detail_list_item_avatar, "field 'avatar'", ImageView.class);
        this.view = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View v) {
                holder.onAvatarClick();
            }
        });
        holder.activityText = Utils.findRequiredViewAsType(source, R.id.activity_detail_text, "field 'activityText'", TextView.class);
        holder.message = Utils.findRequiredViewAsType(source, R.id.activity_detail_comment, "field 'message'", TextView.class);
        holder.price = Utils.findRequiredViewAsType(source, R.id.activity_detail_price, "field 'price'", TextView.class);
        // Kept as a plain View because the holder only changes its background.
        holder.priceBackgroundView = Utils.findRequiredView(source, R.id.priceBg, "field 'priceBackgroundView'");
        holder.dateTime = Utils.findRequiredViewAsType(source, R.id.activity_detail_date, "field 'dateTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OfferViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.avatar = null;
        target.activityText = null;
        target.message = null;
        target.price = null;
        target.priceBackgroundView = null;
        target.dateTime = null;
        // Removing the listener drops the anonymous listener that captured the holder, so the view
        // no longer refers to it.
        this.view.setOnClickListener(null);
        this.view = null;
    }
}
