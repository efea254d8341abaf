/*
 * Binds a ShopDetailsActivity to its terms container and wires the terms link so that taps call
 * onClickTermsAndConditions with the tapped view. unbind clears the field and the link's listener,
 * and may be called only once.
 */
package com.peldarex.android.proseller;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
    private ShopDetailsActivity target;
    /**
     * Kept so unbind can remove the listener, which holds the activity through the anonymous
     * class.
     */
    private View termsLinkView;

    @UiThread
    public ShopDetailsActivity_ViewBinding(ShopDetailsActivity shopDetailsActivity) {
        this(shopDetailsActivity, shopDetailsActivity.getWindow().getDecorView());
    }

    @UiThread
    public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity shopDetailsActivity, View view) {
        this.target = shopDetailsActivity;
        shopDetailsActivity.termsContainterView = Utils.findRequiredView(view, R.id.shop_detail_terms_container, "field 'termsContainterView'");
        // The link is required even though no field stores it; a missing id throws
        // IllegalStateException naming the handler method.
        View termsLink = Utils.findRequiredView(view, R.id.terms_link_text, "method 'onClickTermsAndConditions'");
        this.termsLinkView = termsLink;
        // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
        // main-thread post, so a quick double tap runs the handler once.
        termsLink.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View view) {
                shopDetailsActivity.onClickTermsAndConditions(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopDetailsActivity shopDetailsActivity = this.target;
        if (shopDetailsActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        shopDetailsActivity.termsContainterView = null;
        this.termsLinkView.setOnClickListener(null);
        this.termsLinkView = null;
    }
}
