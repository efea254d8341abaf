/*
 * Fills ShpIAPButton's purchaseButton and productTypeBadge fields from views looked up by their
 * ids, and returns an InnerUnbinder that clears both fields again.
 */
package com.peldarex.android.ui.customviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.peldarex.android.R;

public class ShpIAPButton$$ViewBinder<T extends ShpIAPButton>
        implements butterknife.a.c_2 {

    @Override
    public final Unbinder a(butterknife.a.b_2 finder, Object target, Object source) {
        ShpIAPButton button = (ShpIAPButton) target;
        InnerUnbinder<ShpIAPButton> unbinder = new InnerUnbinder<>(button);
        View view;
        // For each field, finder.a is called first with the source and then with the view it
        // returned, using the same id and a field description; the second result is cast to the
        // field's type.
        view = (View) finder.a(source,
                R.id.view_item_store_iap_button_purchase,
                "field 'purchaseButton'");
        button.purchaseButton = (ShpSubscriptionButton) finder.a(view,
                R.id.view_item_store_iap_button_purchase,
                "field 'purchaseButton'");
        view = (View) finder.a(source,
                R.id.view_item_store_iap_button_badge,
                "field 'productTypeBadge'");
        button.productTypeBadge = (TextView) finder.a(view,
                R.id.view_item_store_iap_button_badge,
                "field 'productTypeBadge'");
        return unbinder;
    }

    /**
     * Holds the bound target until unbind runs; a second unbind throws IllegalStateException
     * because target is already null by then.
     */
    public static class InnerUnbinder<T extends ShpIAPButton>
            implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null)
                throw new IllegalStateException("Bindings already cleared.");
            T target = this.target;
            target.purchaseButton = null;
            target.productTypeBadge = null;
            this.target = null;
        }
    }
}
