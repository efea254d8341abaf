/*
 * Runs one of several report-issue tasks behind a single Function0, with the integer fixed at
 * construction choosing which task invoke() performs. Mode 0 finishes the activity, and mode 1
 * inflates the report-issue layout and builds its view binding. Modes 2 to 5 read string extras
 * from the launching intent, and every other mode reads a parcelable ReportIssueData extra. Each
 * instance holds only the activity and its mode, so the activity's current intent and inflater are
 * read when invoke() runs, not when the object was built. Because invoke() returns Object, callers
 * must cast the result to the type their mode produces.
 */
package app.reportissue2;

import kotlin.Unit;
import app.binding2.ActivityReportIssueBinding;
import app.resources4.LayoutIds;
import app.resources4.ResourceIds;
import viewbinding.PaymentSummaryBinding;
import kotlin.jvm.functions.Function0;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.IntentCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.peldarex.android.core.common.entity.ReportIssueData;
import com.peldarex.android.feature.disputeflow.reportissue.ReportIssueActivity;

/**
 * Implements Kotlin's no-argument Function0, so one class serves several call sites; the mode
 * picks the body.
 */
public final class ReportIssueLambda implements Function0 {
    /** selects which action invoke() performs */
    public final int mode;
    /**
     * The activity that every branch reads from or acts on; this object holds a strong reference
     * to it for its whole life.
     */
    public final ReportIssueActivity activity;

    /**
     * The mode is not checked: any value outside 0 to 5 falls to the default branch, which reads
     * the ReportIssueData extra.
     */
    public ReportIssueLambda(ReportIssueActivity reportIssueActivity, int i) {
        this.mode = i;
        this.activity = reportIssueActivity;
    }

    @Override
    public final Object invoke() {
        ReportIssueActivity reportIssueActivity = this.activity;
        Intent intent;
        switch (this.mode) {
            case 0: {
                int initialState = ReportIssueActivity.INITIAL_STATE;
                // Returns Unit.INSTANCE to match a Kotlin lambda returning Unit; finish() only
                // requests closing, and the system tears the activity down afterwards.
                reportIssueActivity.finish();
                return Unit.INSTANCE;
            }
            case 1: {
                int initialState = ReportIssueActivity.INITIAL_STATE;
                // Inflated with no parent and attachToRoot false, so the returned root is detached
                // from any view hierarchy.
                View root = reportIssueActivity.getLayoutInflater().inflate(LayoutIds.activity_report_issue, null, false);
                // Each lookup first stores its id in viewId, so when a check fails, viewId still
                // names the view that was missing and the exception below can report it.
                int viewId = ResourceIds.buyerProtectionContainer;
                // findChildViewById searches the root's descendants by id and returns null when
                // none matches; any null skips straight to the throw.
                LinearLayout buyerProtectionContainer = (LinearLayout) ViewBindings.findChildViewById(root, viewId);
                if (buyerProtectionContainer != null) {
                    viewId = ResourceIds.buyerProtectionDetail;
                    TextView buyerProtectionDetail = (TextView) ViewBindings.findChildViewById(root, viewId);
                    if (buyerProtectionDetail != null) {
                        viewId = ResourceIds.buyerProtectionHeadline;
                        TextView buyerProtectionHeadline = (TextView) ViewBindings.findChildViewById(root, viewId);
                        if (buyerProtectionHeadline != null) {
                            viewId = ResourceIds.cardPaymentSummary;
                            View cardPaymentSummaryView = ViewBindings.findChildViewById(root, viewId);
                            if (cardPaymentSummaryView != null) {
                                // PaymentSummaryBinding.bind wraps the found view in its own
                                // binding, and that nested binding, not the raw view, is passed to
                                // the constructor.
                                PaymentSummaryBinding paymentSummaryBinding = PaymentSummaryBinding.bind(cardPaymentSummaryView);
                                viewId = ResourceIds.cardPaymentSummaryContainer;
                                ConstraintLayout cardPaymentSummaryContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, viewId);
                                if (cardPaymentSummaryContainer != null) {
                                    viewId = ResourceIds.contentContainer;
                                    ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, viewId);
                                    if (contentContainer != null) {
                                        viewId = ResourceIds.dividerItemIsDamaged;
                                        View dividerItemIsDamaged = ViewBindings.findChildViewById(root, viewId);
                                        if (dividerItemIsDamaged != null) {
                                            viewId = ResourceIds.dividerItemIsNotAsDescribed;
                                            View dividerItemIsNotAsDescribed = ViewBindings.findChildViewById(root, viewId);
                                            if (dividerItemIsNotAsDescribed != null) {
                                                viewId = ResourceIds.dividerItemNotReceived;
                                                View dividerItemNotReceived = ViewBindings.findChildViewById(root, viewId);
                                                if (dividerItemNotReceived != null) {
                                                    viewId = ResourceIds.haveChangedMyMind;
                                                    TextView haveChangedMyMind = (TextView) ViewBindings.findChildViewById(root, viewId);
                                                    if (haveChangedMyMind != null) {
                                                        viewId = ResourceIds.itemIsDamaged;
                                                        TextView itemIsDamaged = (TextView) ViewBindings.findChildViewById(root, viewId);
                                                        if (itemIsDamaged != null) {
                                                            viewId = ResourceIds.itemIsNotAsDescribed;
                                                            TextView itemIsNotAsDescribed = (TextView) ViewBindings.findChildViewById(root, viewId);
                                                            if (itemIsNotAsDescribed != null) {
                                                                viewId = ResourceIds.itemNotReceived;
                                                                TextView itemNotReceived = (TextView) ViewBindings.findChildViewById(root, viewId);
                                                                if (itemNotReceived != null) {
                                                                    viewId = ResourceIds.optionsContainer;
                                                                    ConstraintLayout optionsContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, viewId);
                                                                    if (optionsContainer != null) {
                                                                        viewId = ResourceIds.scrollView;
                                                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(root, viewId);
                                                                        if (scrollView != null) {
                                                                            viewId = ResourceIds.toolbar;
                                                                            MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(root, viewId);
                                                                            if (materialToolbar != null) {
                                                                                viewId = ResourceIds.toolbarShadowBottom;
                                                                                View toolbarShadowBottom = ViewBindings.findChildViewById(root, viewId);
                                                                                if (toolbarShadowBottom != null) {
                                                                                    // All seventeen lookups must succeed to get here,
                                                                                    // but five of them (buyerProtectionContainer,
                                                                                    // buyerProtectionDetail,
                                                                                    // cardPaymentSummaryContainer, contentContainer,
                                                                                    // optionsContainer) are only checked and not passed
                                                                                    // on, so removing any of them from the layout still
                                                                                    // makes this branch throw. The root is cast to
                                                                                    // ConstraintLayout, so the layout's top element must
                                                                                    // be one.
                                                                                    return new ActivityReportIssueBinding((ConstraintLayout) root, buyerProtectionHeadline, paymentSummaryBinding, dividerItemIsDamaged, dividerItemIsNotAsDescribed, dividerItemNotReceived, haveChangedMyMind, itemIsDamaged, itemIsNotAsDescribed, itemNotReceived, scrollView, materialToolbar, toolbarShadowBottom);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. The message appends the full resource
                // name from getResourceName, which has the form package:type/entry. For example,
                // if every view through scrollView is found but the toolbar lookup fails, viewId
                // still holds ResourceIds.toolbar and the message names that id rather than the
                // last one found.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(viewId)));
            }
            case 2: {
                int initialState = ReportIssueActivity.INITIAL_STATE;
                // The intent is guarded for null, and getStringExtra also returns null when the
                // key is absent, so modes 2 to 4 can return null.
                intent = reportIssueActivity.getIntent();
                return intent != null ? intent.getStringExtra("user_id") : null;
            }
            case 3: {
                int initialState = ReportIssueActivity.INITIAL_STATE;
                intent = reportIssueActivity.getIntent();
                return intent != null ? intent.getStringExtra("item_id") : null;
            }
            case 4: {
                int initialState = ReportIssueActivity.INITIAL_STATE;
                intent = reportIssueActivity.getIntent();
                return intent != null ? intent.getStringExtra("item_url") : null;
            }
            case 5: {
                int initialState = ReportIssueActivity.INITIAL_STATE;
                intent = reportIssueActivity.getIntent();
                // Unlike modes 2 to 4, a missing context extra or a null intent becomes the empty
                // string, so this mode never returns null.
                String context = intent != null ? intent.getStringExtra("context") : null;
                return context == null ? "" : context;
            }
            // Catches every mode other than 0 to 5, including negative values.
            default: {
                int initialState = ReportIssueActivity.INITIAL_STATE;
                // IntentCompat picks the typed or untyped getParcelableExtra by platform level,
                // and returns null when the extra is absent or is not a ReportIssueData.
                return IntentCompat.getParcelableExtra(reportIssueActivity.getIntent(), "EXTRA_REPORT_ISSUE_DATA", ReportIssueData.class);
            }
        }
    }
}
