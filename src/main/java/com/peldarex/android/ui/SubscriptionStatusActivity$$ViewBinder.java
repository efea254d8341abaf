/*
 * Binds the three view fields of a SubscriptionStatusActivity to views found by id in the given
 * source, and returns an unbinder that clears the same three fields. bind must run before the
 * activity uses those fields. Each unbinder can clear the bindings only once, because it drops its
 * target after the first unbind.
 */
package com.peldarex.android.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldarex.android.R;

public class SubscriptionStatusActivity$$ViewBinder<T extends SubscriptionStatusActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = new InnerUnbinder<T>(target);

        // The field description is passed to both lookups so that a missing id or a view of the
        // wrong type can be reported by field name. castView checks that the found view matches
        // the field's type.
        target.subscriptionInfos = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.subscription_status_info_item_holder, "field 'subscriptionInfos'"),
                R.id.subscription_status_info_item_holder, "field 'subscriptionInfos'");
        target.manageSubscriptionsButton = (View) finder.findRequiredView(source, R.id.activity_shp_premium_status_manage_subscription_button, "field 'manageSubscriptionsButton'");
        target.subscriptionLength = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_shp_premium_status_subscription_length, "field 'subscriptionLength'"),
                R.id.activity_shp_premium_status_subscription_length, "field 'subscriptionLength'");
        return unbinder;
    }

    public static class InnerUnbinder<T extends SubscriptionStatusActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is set to null last, so a second unbind call throws instead of doing
            // nothing.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

            this.target.subscriptionInfos = null;
            this.target.manageSubscriptionsButton = null;
            this.target.subscriptionLength = null;
            this.target = null;
        }
    }
}
