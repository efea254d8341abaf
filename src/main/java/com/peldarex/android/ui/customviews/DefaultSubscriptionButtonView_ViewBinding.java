/*
 * Fills the subscription button view's eight child-view fields from its layout by id and type, and
 * clears them again on unbind. Binding uses the view itself as the lookup root unless a separate
 * source view is given; unbind may run only once per binding object.
 */
package com.peldarex.android.ui.customviews;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class DefaultSubscriptionButtonView_ViewBinding implements Unbinder {
    private DefaultSubscriptionButtonView target;

    @UiThread
    public DefaultSubscriptionButtonView_ViewBinding(DefaultSubscriptionButtonView target) {
        this(target, target);
    }

    @UiThread
    public DefaultSubscriptionButtonView_ViewBinding(DefaultSubscriptionButtonView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so every one of the
        // eight ids must exist in the inflated layout.
        target.durationTextView = Utils.findRequiredViewAsType(source, R.id.duration_textview, "field 'durationTextView'", TextView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price_textview, "field 'priceTextView'", TextView.class);
        target.pricePerDurationTextView = Utils.findRequiredViewAsType(source, R.id.price_per_duration_textview, "field 'pricePerDurationTextView'", TextView.class);
        target.percentageSavedTextView = Utils.findRequiredViewAsType(source, R.id.percentage_saved_textview, "field 'percentageSavedTextView'", TextView.class);
        // buyButtonRoot and the best-offer border are typed ViewGroup, so any container layout
        // with these ids passes the cast.
        target.buyButtonRoot = Utils.findRequiredViewAsType(source, R.id.featured_offer_button_background, "field 'buyButtonRoot'", ViewGroup.class);
        target.featuredOfferTextView = Utils.findRequiredViewAsType(source, R.id.featured_offer_textview, "field 'featuredOfferTextView'", TextView.class);
        target.featuredButtonBestOfferBorder = Utils.findRequiredViewAsType(source, R.id.featured_button_best_offer_border, "field 'featuredButtonBestOfferBorder'", ViewGroup.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardView'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DefaultSubscriptionButtonView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a repeat call hits the exception above rather than clearing
        // the fields twice.
        this.target = null;

        target.durationTextView = null;
        target.priceTextView = null;
        target.pricePerDurationTextView = null;
        target.percentageSavedTextView = null;
        target.buyButtonRoot = null;
        target.featuredOfferTextView = null;
        target.featuredButtonBestOfferBorder = null;
        target.cardView = null;
    }
}
