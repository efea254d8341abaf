package app.binding2;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of the report issue screen. firstView to fourthView are the four reasons in screen
 * order: item damaged, not as described, not received, changed my mind. The headline, the payment
 * summary, the dividers and the toolbar shadow must exist but are not kept.
 */
public final class ActivityReportIssueBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView firstView;

    public final TextView secondView;

    public final TextView thirdView;

    public final TextView fourthView;

    public final ScrollView scrollView;

    public final MaterialToolbar toolbar;

    public ActivityReportIssueBinding(ConstraintLayout rootView, TextView buyerProtectionHeadline,
            ViewBinding paymentSummary, View dividerItemIsDamaged, View dividerItemIsNotAsDescribed,
            View dividerItemNotReceived, TextView haveChangedMyMind, TextView itemIsDamaged,
            TextView itemIsNotAsDescribed, TextView itemNotReceived, ScrollView scrollView,
            MaterialToolbar toolbar, View toolbarShadowBottom) {
        this.rootView = rootView;
        this.firstView = itemIsDamaged;
        this.secondView = itemIsNotAsDescribed;
        this.thirdView = itemNotReceived;
        this.fourthView = haveChangedMyMind;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
