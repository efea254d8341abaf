/*
 * Binds SubscriptionLandingActivity's toolbar, feature holder, button holder, progress bar and
 * footnote from a root view and clears them again. The one-argument constructor searches the
 * window's decor view, so it needs the content view to be set first. Each field is found with
 * findRequiredViewAsType, so a missing id or a view of another class fails during binding. The
 * activity uses these fields only between binding and unbind. unbind nulls them all and throws
 * when called a second time.
 */
package com.peldarex.android.ui.subscription;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class SubscriptionLandingActivity_ViewBinding implements Unbinder {
    /**
     * Set during construction and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private SubscriptionLandingActivity target;

    @UiThread
    public SubscriptionLandingActivity_ViewBinding(SubscriptionLandingActivity subscriptionLandingActivity) {
        // Uses the decor view, so the layout must already be set with setContentView or every
        // lookup fails.
        this(subscriptionLandingActivity, subscriptionLandingActivity.getWindow().getDecorView());
    }

    @UiThread
    public SubscriptionLandingActivity_ViewBinding(SubscriptionLandingActivity subscriptionLandingActivity, View view) {
        this.target = subscriptionLandingActivity;
        // The layout's toolbar must be the androidx appcompat Toolbar for the type check to pass.
        subscriptionLandingActivity.toolBar = Utils.findRequiredViewAsType(view, R.id.subscription_landing_page_toolbar, "field 'toolBar'", Toolbar.class);
        subscriptionLandingActivity.subscriptionInfos = Utils.findRequiredViewAsType(view, R.id.subscription_info_item_holder, "field 'subscriptionInfos'", LinearLayout.class);
        subscriptionLandingActivity.subscriptionButtonHolder = Utils.findRequiredViewAsType(view, R.id.subscription_button_container, "field 'subscriptionButtonHolder'", LinearLayout.class);
        subscriptionLandingActivity.subscriptionProgressbar = Utils.findRequiredViewAsType(view, R.id.subscription_progress, "field 'subscriptionProgressbar'", ProgressBar.class);
        // The footnote id uses a different naming style from the other ids, but it is looked up
        // the same way.
        subscriptionLandingActivity.subscriptionFootnote = Utils.findRequiredViewAsType(view, R.id.subscriptionStoreFootnote, "field 'subscriptionFootnote'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscriptionLandingActivity subscriptionLandingActivity = this.target;
        if (subscriptionLandingActivity != null) {
            // The target is cleared before the fields so a repeated call throws instead of running
            // silently.
            this.target = null;
            subscriptionLandingActivity.toolBar = null;
            subscriptionLandingActivity.subscriptionInfos = null;
            subscriptionLandingActivity.subscriptionButtonHolder = null;
            subscriptionLandingActivity.subscriptionProgressbar = null;
            subscriptionLandingActivity.subscriptionFootnote = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
