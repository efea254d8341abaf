package app.binding2;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.R;

import viewbinding.PaymentSummaryBinding;

/**
 * Binding of the report issue screen. firstView to fourthView are the four reasons in screen
 * order, as their click consumers submit them: not received, not as described, item damaged, changed my mind. The headline and the payment
 * summary are kept for the item observer, which also hides the content and bottom containers while
 * loading; the dividers and the toolbar shadow must exist but are not kept.
 */
public final class ActivityReportIssueBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final TextView firstView;

    public final TextView secondView;

    public final TextView thirdView;

    public final TextView fourthView;

    public final ScrollView scrollView;

    public final MaterialToolbar toolbar;

    public final TextView headline;

    public final PaymentSummaryBinding summary;

    public final ConstraintLayout contentContainer;

    public final View bottomContainer;

    public ActivityReportIssueBinding(ConstraintLayout rootView, TextView buyerProtectionHeadline,
            PaymentSummaryBinding paymentSummary, View dividerItemIsDamaged, View dividerItemIsNotAsDescribed,
            View dividerItemNotReceived, TextView haveChangedMyMind, TextView itemIsDamaged,
            TextView itemIsNotAsDescribed, TextView itemNotReceived, ScrollView scrollView,
            MaterialToolbar toolbar, View toolbarShadowBottom) {
        this.rootView = rootView;
        this.firstView = itemNotReceived;
        this.secondView = itemIsNotAsDescribed;
        this.thirdView = itemIsDamaged;
        this.fourthView = haveChangedMyMind;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.headline = buyerProtectionHeadline;
        this.summary = paymentSummary;
        // Looked up by the inflater too but not handed on, so they are found here.
        this.contentContainer = rootView.findViewById(R.id.contentContainer);
        this.bottomContainer = rootView.findViewById(R.id.bottomContainer);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
