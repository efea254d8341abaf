/*
 * Binds SubscriptionStatusActivity's feature holder, manage button, length text and footnote from
 * a root view and clears them again. The one-argument constructor searches the window's decor
 * view, so onCreate must call setContentView before binding. The manage button is found with
 * findRequiredView, because its field is a plain View, and the other three with
 * findRequiredViewAsType. Every lookup fails right away if its view is missing. unbind nulls all
 * four fields and may run only once.
 */
package com.peldarex.android.ui.subscription;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class SubscriptionStatusActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to reject a second call.
     */
    private SubscriptionStatusActivity target;

    @UiThread
    public SubscriptionStatusActivity_ViewBinding(SubscriptionStatusActivity subscriptionStatusActivity) {
        // The decor view contains the activity's content, which is searched for every id below.
        this(subscriptionStatusActivity, subscriptionStatusActivity.getWindow().getDecorView());
    }

    @UiThread
    public SubscriptionStatusActivity_ViewBinding(SubscriptionStatusActivity subscriptionStatusActivity, View view) {
        this.target = subscriptionStatusActivity;
        subscriptionStatusActivity.subscriptionInfos = Utils.findRequiredViewAsType(view, R.id.subscription_status_info_item_holder, "field 'subscriptionInfos'", LinearLayout.class);
        // No type check is needed, since any view can serve as the button that receives a click
        // listener.
        subscriptionStatusActivity.manageSubscriptionsButton = Utils.findRequiredView(view, R.id.activity_subscription_status_manage_subscription_button, "field 'manageSubscriptionsButton'");
        subscriptionStatusActivity.subscriptionLength = Utils.findRequiredViewAsType(view, R.id.activity_subscription_status_length, "field 'subscriptionLength'", TextView.class);
        subscriptionStatusActivity.subscriptionFootnote = Utils.findRequiredViewAsType(view, R.id.subscriptionStatusFootnote, "field 'subscriptionFootnote'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscriptionStatusActivity subscriptionStatusActivity = this.target;
        if (subscriptionStatusActivity != null) {
            // Clearing the target first means any later unbind call reaches the exception below.
            this.target = null;
            subscriptionStatusActivity.subscriptionInfos = null;
            subscriptionStatusActivity.manageSubscriptionsButton = null;
            subscriptionStatusActivity.subscriptionLength = null;
            subscriptionStatusActivity.subscriptionFootnote = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
